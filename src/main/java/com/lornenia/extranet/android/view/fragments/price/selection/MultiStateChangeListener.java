/*
 * Updates the fragment's state view whenever its state changes. The progress wheel spins only in
 * LOADING, and ERROR fills in the message, icon and button from flags in the state bundle. The
 * flags "error_no_wifi" and "error_empty" are set by the fragment, RecyclerLoadCallbackImpl and
 * RecyclerRetryNoWifiListener, so the keys must match in all of them.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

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

class MultiStateChangeListener implements MultiStateView.ViewStateBundleListener {

    final RoomPriceSelectionFragment fragment;

    MultiStateChangeListener(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewStateChanged(final MultiStateView.ViewState newState, final Bundle newBundle) {
        // Start/stop loading anim
        CircleProgressView progress = (CircleProgressView) fragment.stateView.findViewById(R.id.progress_wheel);
        if (newState.equals(MultiStateView.ViewState.LOADING)) {
            progress.spin();
        } else {
            progress.stopSpinning();
        }

        // Set error info
        if (newState.equals(MultiStateView.ViewState.ERROR)) {
            // The bundle is read only in the ERROR branch, because LOADING and CONTENT are set
            // with a null bundle, and every ERROR call shown passes one. Missing keys default to
            // false, which leads to the generic error text.
            boolean noWifi = newBundle.getBoolean("error_no_wifi", false);
            boolean empty = newBundle.getBoolean("error_empty", false);

            CustomTextView txt = (CustomTextView) fragment.stateView.findViewById(R.id.error_msg);
            ImageView logoImg = (ImageView) fragment.stateView.findViewById(R.id.error_img);
            ButtonFlat retryBtn = (ButtonFlat) fragment.stateView.findViewById(R.id.retry_btn);
            // The retry listener is attached on every ERROR and is swapped for
            // EmptyBackClickListener only in the empty case. Going from the empty state to another
            // error therefore restores retrying. The FAB is hidden for every kind of error.
            retryBtn.setOnClickListener(new RetryClickListener(this));

            FabHelper.setFabVisibility(fragment.fab, View.GONE);

            // No-wifi is checked before empty, so a bundle with both flags true shows the
            // connection message.
            if (noWifi) {
                txt.setText(fragment.getString(R.string.no_connection_available));
                ViewUtils.setBackgroundCompat(logoImg, ContextCompat.getDrawable(fragment.getContext(), R.drawable.ic_signal_wifi_off));
                retryBtn.setText(fragment.getString(R.string.snackbar_retry_action_label));
            } else if (empty) {
                txt.setText(fragment.getString(R.string.price_empty_msg));
                ViewUtils.setBackgroundCompat(logoImg, ContextCompat.getDrawable(fragment.getContext(), R.drawable.ic_price_empty));
                retryBtn.setText(fragment.getString(R.string.empty_back_to_home));
                retryBtn.setOnClickListener(new EmptyBackClickListener(this));
            } else {
                txt.setText(fragment.getString(R.string.error_request_default));
                ViewUtils.setBackgroundCompat(logoImg, ContextCompat.getDrawable(fragment.getContext(), R.drawable.ic_report_problem));
                retryBtn.setText(fragment.getString(R.string.snackbar_retry_action_label));
            }
        }
    }
}
