/*
 * Swipe-to-refresh callback that reloads the statistics through the fragment's startLoading.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final StatisticsFragment fragment;

  RefreshListener(StatisticsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.startLoading();
  }
}
