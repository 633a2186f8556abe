/*
 * Reacts to state changes of the contact screen's MultiStateView. The progress wheel spins only in
 * LOADING and stops in every other state. In ERROR, the error view gets its message, image and
 * retry button, and the "error_no_wifi" flag picks the no-connection text with a wifi-off image
 * over the generic request error with a problem image. Retry clicks go to RetryClickListener,
 * which reloads the contacts.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.os.Bundle;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class ContactStateListener implements MultiStateView.ViewStateBundleListener {
    final ContactUsFragment fragment;

    ContactStateListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewStateChanged(MultiStateView.ViewState viewState, Bundle extraBundle) {
        CircleProgressView progressWheel = (CircleProgressView) fragment
                .stateView.findViewById(R.id.progress_wheel);
        if (viewState.equals(MultiStateView.ViewState.LOADING)) {
            progressWheel.spin();
        } else {
            progressWheel.stopSpinning();
        }

        if (viewState.equals(MultiStateView.ViewState.ERROR)) {
            // The shown code that sets ERROR always passes a bundle, while LOADING and CONTENT
            // pass null, which is why the bundle is read only inside this branch.
            boolean isNoWifiError = extraBundle.getBoolean("error_no_wifi", false);
            CustomTextView errorMsg = (CustomTextView) fragment
                    .stateView.findViewById(R.id.error_msg);
            ImageView errorImg = (ImageView) fragment.stateView
                    .findViewById(R.id.error_img);
            ButtonFlat retryButton = (ButtonFlat) fragment.stateView
                    .findViewById(R.id.retry_btn);
            // A new retry listener is installed each time ERROR is shown, replacing the previous
            // one.
            retryButton.setOnClickListener(new RetryClickListener(this));

            if (isNoWifiError) {
                errorMsg.setText(fragment.getString(R.string.no_connection_available));
                ViewUtils.setBackgroundCompat
                        (errorImg, fragment.getResources().getDrawable(R.drawable
                                .ic_signal_wifi_off));
                retryButton.setText(fragment.getString(R.string
                        .snackbar_retry_action_label));
            } else {
                errorMsg.setText(fragment.getString(R.string.error_request_default));
                ViewUtils.setBackgroundCompat
                        (errorImg, fragment.getResources().getDrawable(R.drawable
                                .ic_report_problem));
                retryButton.setText(fragment.getString(R.string
                        .snackbar_retry_action_label));
            }

        }
    }
}
