/*
 * Retry button on the statistics error view: a debounced tap switches the state view to LOADING
 * and asks the fragment to request the data again.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class RetryClickListener extends DebouncedClickListener {
  final StatisticsStateListener listener;

  RetryClickListener(StatisticsStateListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDebouncedClick(View v) {
    listener.fragment.stateView.setViewState(MultiStateView.ViewState.LOADING);
    listener.fragment.requestData();
  }
}
