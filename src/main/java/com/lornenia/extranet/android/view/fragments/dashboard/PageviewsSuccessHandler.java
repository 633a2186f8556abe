/*
 * RxJava success callback for the dashboard statistics request: it passes the Statistics to the
 * fragment's actions card and then marks the request as completed.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class PageviewsSuccessHandler implements Action1 {

  final DashboardFragment fragment;

  PageviewsSuccessHandler(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  public void handleStatistics(final Statistics statisticsData) {
    try {
      // show the loaded statistics on the card
      fragment.actionsCard.showStatistics(statisticsData);
      // finish loading
      fragment.onRequestCompleted();
    } catch (IllegalStateException e) {
      // If showStatistics throws IllegalStateException, onRequestCompleted is skipped and the
      // exception is only logged.
      AppLog.logException(DashboardFragment.TAG, "onPageviewsSuccess: DashboardFragment not attached to activity!", e);
    }
  }

  @Override public void call(Object o) {
    // The cast sits outside the try, so an argument of another type throws ClassCastException to
    // the caller.
    handleStatistics((Statistics) o);
  }
}
