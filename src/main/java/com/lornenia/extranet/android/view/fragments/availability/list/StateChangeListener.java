/*
 * Updates the MultiStateView's extras whenever its state changes. LOADING spins the progress wheel
 * and hides the floating button; any other state stops the wheel. ERROR fills in the message,
 * image and button from the flags in the extra bundle, and CONTENT shows the floating button
 * again.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.ui.FabHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class StateChangeListener implements MultiStateView.ViewStateBundleListener {
    final AvailabilityListFragment fragment;

    StateChangeListener(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewStateChanged(MultiStateView.ViewState viewState, Bundle extra) {
        CircleProgressView progress =
                (CircleProgressView) fragment.stateView.findViewById(R.id
                        .progress_wheel);
        // The floating button is hidden during loading so that bulk selection cannot be opened
        // while bulkModels is being replaced.
        if (viewState.equals(MultiStateView.ViewState.LOADING)) {
            FabHelper.setFabVisibility(fragment.fab, View.GONE);
            progress.spin();
        } else {
            progress.stopSpinning();
        }

        if (viewState.equals(MultiStateView.ViewState.ERROR)) {
            // For ERROR, extra must not be null; every ERROR caller shown passes a bundle. Missing
            // keys are read as false.
            boolean noWifi =
                    extra.getBoolean("error_no_wifi", false);
            boolean empty =
                    extra.getBoolean("error_empty", false);
            CustomTextView errorTextView =
                    (CustomTextView) fragment.stateView.findViewById(R.id.error_msg);
            ImageView errorImage = (ImageView) fragment.stateView.findViewById(R.id.error_img);
            ButtonFlat retry = (ButtonFlat) fragment.stateView.findViewById(R.id.retry_btn);
            // The retry listener is attached first and then replaced in the empty case below, so
            // the button either reloads or goes home, never both.
            retry.setOnClickListener(new RetryClickListener(this));
            FabHelper.setFabVisibility(fragment.fab, View.GONE);
            // No-wifi is checked before empty, so a bundle with both flags set shows the
            // no-connection message.
            if (noWifi) {
                errorTextView.setText(fragment.getString(R.string.no_connection_available));
                ViewUtils.setBackgroundCompat(errorImage,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable
                                .ic_signal_wifi_off));
                retry.setText(fragment.getString(R.string.snackbar_retry_action_label));
            } else if (empty) {
                errorTextView.setText(fragment.getString(R.string.availability_selection_empty));
                ViewUtils.setBackgroundCompat(errorImage,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable
                                .ic_hotel_empty));
                retry.setText(fragment.getString(R.string.empty_back_to_home));
                retry.setOnClickListener(new EmptyBackClickListener(this));
            } else {
                errorTextView.setText(fragment.getString(R.string.error_request_default));
                ViewUtils.setBackgroundCompat(errorImage,
                        ContextCompat.getDrawable(fragment.getContext(), R.drawable
                                .ic_report_problem));
                retry.setText(fragment.getString(R.string.snackbar_retry_action_label));
            }
        }
        if (viewState.equals(MultiStateView.ViewState.CONTENT)) {
            // Shows the button whenever content appears. RoomRatesCallback hides it again right
            // after this if there are no bulk models.
            FabHelper.setFabVisibility(fragment.fab, View.VISIBLE);
        }
    }
}
