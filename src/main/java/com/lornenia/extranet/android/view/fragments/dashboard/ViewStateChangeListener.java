/*
 * Reacts to each state change of a BaseDashboardFragment's MultiStateView. The progress wheel
 * spins only in LOADING. Entering ERROR ends any refresh in progress and fills the error screen.
 * The error text and image depend on whether the content container already has rows, and the retry
 * button gets a new listener each time ERROR is entered.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class ViewStateChangeListener implements MultiStateView.ViewStateListener {
    final BaseDashboardFragment fragment;

    ViewStateChangeListener(BaseDashboardFragment baseDashboardFragment) {
        this.fragment = baseDashboardFragment;
    }

    @Override
    public void onViewStateChanged(MultiStateView.ViewState viewState) {
        // The wheel is looked up again on every change, so this id must exist in the state view's
        // layouts.
        CircleProgressView progressWheel = (CircleProgressView) fragment.stateView.findViewById(R.id.progress_wheel);
        if (viewState.equals(MultiStateView.ViewState.LOADING))
            progressWheel.spin();
        else
            progressWheel.stopSpinning();

        if (viewState.equals(MultiStateView.ViewState.ERROR)) {
            if (fragment.loading) {
                fragment.stopRefresh();
            }
            CustomTextView errMsgTV = (CustomTextView) fragment.stateView
                    .findViewById(R.id.error_msg);
            ImageView errImgView = (ImageView) fragment.stateView
                    .findViewById(R.id.error_img);
            ButtonFlat retryBtn = (ButtonFlat) fragment.stateView
                    .findViewById(R.id.retry_btn);
            // With rows already shown, their alpha is restored from the refresh dimming and the
            // subclass error message is used. With no rows, the no-connection text and icon are
            // shown.
            if (fragment.contentContainer.getChildCount() > 0) {
                fragment.setContentAlpha(1f);
                errMsgTV.setText(fragment.getErrorMessage());
                ViewUtils.setBackgroundCompat(errImgView, fragment.getResources().getDrawable(R.drawable.ic_noreservations));
            } else {
                errMsgTV.setText(fragment.getString(R.string.no_connection_available));
                ViewUtils.setBackgroundCompat(errImgView, fragment.getResources().getDrawable(R.drawable.ic_signal_wifi_off));
            }
            retryBtn.setOnClickListener(new RetryClickListener(this));
        }
    }
}
