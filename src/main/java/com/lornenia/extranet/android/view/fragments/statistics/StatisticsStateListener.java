/*
 * Reacts to each state change of the statistics state view. The progress wheel spins only in
 * LOADING. Entering ERROR stops loading and fills the error view with a no-connection message, an
 * icon and a retry button.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class StatisticsStateListener implements MultiStateView.ViewStateListener {
  final StatisticsFragment fragment;

  StatisticsStateListener(StatisticsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onViewStateChanged(MultiStateView.ViewState viewState) {
    // Looked up on every change; the state view must hold a progress_wheel view of type
    // CircleProgressView or the cast throws.
    CircleProgressView progressView =
        (CircleProgressView) fragment.stateView.findViewById(R.id.progress_wheel);

    if (viewState.equals(MultiStateView.ViewState.LOADING)) {
      progressView.spin();
    } else {
      progressView.stopSpinning();
    }

    if (viewState.equals(MultiStateView.ViewState.ERROR)) {
      fragment.stopLoading();
      CustomTextView errorText = (CustomTextView) fragment.stateView.findViewById(R.id.error_msg);
      errorText.setText(fragment.getString(R.string.no_connection_available));
      ImageView errorImage = (ImageView) fragment.stateView.findViewById(R.id.error_img);
      ViewUtils.setBackgroundCompat(errorImage,
          android.support.v4.content.ContextCompat.getDrawable(fragment.getContext(), R.drawable.ic_signal_wifi_off));
      ButtonFlat refreshButton = (ButtonFlat) fragment.stateView.findViewById(R.id.retry_btn);
      refreshButton.setText(fragment.getString(R.string.snackbar_retry_action_label));
      // Every ERROR change sets a new RetryClickListener in place of the previous one; it reaches
      // the fragment through this listener.
      refreshButton.setOnClickListener(new RetryClickListener(this));
    }
  }
}
