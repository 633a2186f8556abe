/*
 * Reacts to each state change of a RefreshableListFragment's state view: the progress wheel spins
 * only in LOADING, and on ERROR the error screen's text, icon and retry button are filled in. The
 * bundle's error_no_wifi flag, set by loadData or ErrorAction, chooses between the no-connection
 * message with a wifi-off icon and the generic request error.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class ViewStateListener implements MultiStateView.ViewStateBundleListener {
    final RefreshableListFragment fragment;

    ViewStateListener( RefreshableListFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onViewStateChanged( MultiStateView.ViewState viewState, Bundle bundle ) {
        CircleProgressView progress = (CircleProgressView) fragment.stateView.findViewById( R.id.progress_wheel );
        // Any state other than LOADING stops the wheel.
        if( viewState.equals( MultiStateView.ViewState.LOADING ) ) {
            progress.spin();
        } else {
            progress.stopSpinning();
        }

        if( viewState.equals( MultiStateView.ViewState.ERROR ) ) {
            // A missing key reads as false, giving the generic error.
            boolean error_no_wifi = bundle.getBoolean( "error_no_wifi", false );

            CustomTextView textView = (CustomTextView) fragment.stateView.findViewById( R.id.error_msg );
            ImageView imageView = (ImageView) fragment.stateView.findViewById( R.id.error_img );
            ButtonFlat retryBtn = (ButtonFlat) fragment.stateView.findViewById( R.id.retry_btn );

            // The label and a new RetryClickListener are set on every ERROR change, replacing the
            // previous listener.
            retryBtn.setText( fragment.getString( R.string.snackbar_retry_action_label ) );

            // -- Setup retry button click listener
            retryBtn.setOnClickListener(new RetryClickListener(this));
            // For example, loadData while offline puts true, so the no_connection_available text
            // and wifi-off icon appear.
            if( error_no_wifi ) {
                textView.setText( fragment.getString( R.string.no_connection_available ) );
                ViewUtils.setBackgroundCompat( imageView, fragment.getResources().getDrawable( R.drawable.ic_signal_wifi_off ) );
            } else {
                textView.setText( fragment.getString( R.string.error_request_default ) );
                ViewUtils.setBackgroundCompat( imageView, fragment.getResources().getDrawable( R.drawable.ic_report_problem ) );
            }

        }
    }
}
