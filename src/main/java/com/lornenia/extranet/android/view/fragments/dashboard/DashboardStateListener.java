/*
 * Reacts to MultiStateView state changes on the dashboard fragment by adjusting layout, the
 * progress wheel and the error view. For ERROR and LOADING it disables pull-to-refresh and gives
 * the state's view new layout params, with a 32dp top margin added only for ERROR. The progress
 * wheel spins only in LOADING and is stopped for every other state. In ERROR it also fills the
 * error text, icon and retry button; the retry listener keeps this listener, which is how a retry
 * click reaches the fragment.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class DashboardStateListener implements MultiStateView.ViewStateListener {

  final DashboardFragment fragment;

  DashboardStateListener(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onViewStateChanged(final MultiStateView.ViewState viewState) {
    if (viewState.equals(MultiStateView.ViewState.ERROR) || viewState.equals(MultiStateView.ViewState.LOADING)) {
      fragment.swipeRefreshLayout.setEnabled(false);

      // Reset layout params of progress and error layouts, the error layout gets a top margin
      ViewGroup layout = (ViewGroup) fragment.multiStateView.getViewForState(viewState);
      if (layout != null) {
        // A fresh params object is built on every call, so the top margin added for ERROR starts
        // from zero each time and cannot pile up over repeated ERROR states or carry into a later
        // LOADING layout.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (viewState.equals(MultiStateView.ViewState.ERROR)) {
          fragment.hotelImageView.setAlpha(1);
          ((FrameLayout.LayoutParams) lp).topMargin += ViewUtils.dpToPx(32, fragment.getResources());
        }
        layout.setLayoutParams(lp);
      }
    }

    // Looked up on every state change; the cast requires the view with this id to be a
    // CircleProgressView.
    CircleProgressView progressWheel = (CircleProgressView) fragment.multiStateView.findViewById(R.id.progress_wheel);
    if (viewState.equals(MultiStateView.ViewState.LOADING)) {
      progressWheel.spin();
    } else {
      progressWheel.stopSpinning();
    }

    // setup error view with retry button
    if (viewState.equals(MultiStateView.ViewState.ERROR)) {
      CustomTextView errorTxt = (CustomTextView) fragment.multiStateView.findViewById(R.id.error_msg);
      errorTxt.setText(fragment.getString(R.string.no_connection_available));
      ImageView errorImg = (ImageView) fragment.multiStateView.findViewById(R.id.error_img);
      ViewUtils.setBackgroundCompat(errorImg, fragment.getResources().getDrawable(R.drawable.ic_signal_wifi_off));
      ButtonFlat retryBtn = (ButtonFlat) fragment.multiStateView.findViewById(R.id.retry_btn);
      retryBtn.setText(fragment.getString(R.string.snackbar_retry_action_label));
      // A new listener is set each time ERROR is entered and replaces the one set before.
      retryBtn.setOnClickListener(new DashboardRetryClickListener(this));
    }
  }
}
