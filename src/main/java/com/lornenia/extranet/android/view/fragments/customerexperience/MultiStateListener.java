/*
 * Reacts to each state change of the fragment's state view. The progress wheel spins only in
 * LOADING and the tab strip is visible only in CONTENT, while ERROR fills the error layout's
 * message, image and button from flags in the state bundle.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class MultiStateListener implements MultiStateView.ViewStateBundleListener {

    final CustomerExperienceFragment fragment;

    MultiStateListener(CustomerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewStateChanged(MultiStateView.ViewState newState, Bundle viewInfo) {
        CircleProgressView progressCircle = (CircleProgressView) fragment.tabStateView.findViewById(R.id.progress_wheel);
        if (newState.equals(MultiStateView.ViewState.LOADING)) {
            progressCircle.spin();
        } else {
            progressCircle.stopSpinning();
        }

        if (newState.equals(MultiStateView.ViewState.ERROR)) {
            // viewInfo is only read in ERROR, so an ERROR state must come with a bundle, and each
            // ERROR call shown passes one; missing flags read as false.
            boolean noConnection = viewInfo.getBoolean("error_no_wifi", false);
            boolean emptyView = viewInfo.getBoolean("error_empty", false);
            CustomTextView errorMessageTxt = (CustomTextView) fragment.tabStateView.findViewById(R.id.error_msg);
            ImageView errorImage = (ImageView) fragment.tabStateView.findViewById(R.id.error_img);
            ButtonFlat errorButton = (ButtonFlat) fragment.tabStateView.findViewById(R.id.retry_btn);
            // There are three error cases. No connection shows the wifi-off image and
            // RetryClickListener. A failed request, with neither flag set as HotelErrorAction
            // sends it, shows the empty message with RetryEmptyClickListener. A hotel with no
            // reviews score (error_empty) shows the same message with a back-to-home button.
            if (noConnection) {
                errorMessageTxt.setText(fragment.getString(R.string.no_connection_available));
                ViewUtils.setBackgroundCompat(errorImage, fragment.getResources().getDrawable(R.drawable.ic_signal_wifi_off));
                errorButton.setText(fragment.getString(R.string.snackbar_retry_action_label));
                errorButton.setOnClickListener(new RetryClickListener(this));
            } else {
                errorMessageTxt.setText(fragment.getString(R.string.customer_exp_empty_msg));
                ViewUtils.setBackgroundCompat(errorImage, fragment.getResources().getDrawable(R.drawable.ic_rate_review));
                if (!emptyView) {
                    errorButton.setText(fragment.getString(R.string.snackbar_retry_action_label));
                    errorButton.setOnClickListener(new RetryEmptyClickListener(this));
                } else {
                    errorButton.setText(fragment.getString(R.string.empty_back_to_home));
                    errorButton.setOnClickListener(new BackHomeClickListener(this));
                }
            }
        }

        // Tabs stay hidden outside CONTENT, including the first LOADING state.
        if (newState.equals(MultiStateView.ViewState.CONTENT)) {
            fragment.tabLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.tabLayout.setVisibility(View.GONE);
        }
    }
}
