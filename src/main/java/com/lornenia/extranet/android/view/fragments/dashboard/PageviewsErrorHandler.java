package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.statistics.ChartData;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.Random;

import rx.functions.Action1;

/**
 * Error callback for the page-views request. call casts its argument to Throwable. The card gets
 * null, which makes it show its load-error message.
 */
class PageviewsErrorHandler implements Action1 {

  final DashboardFragment fragment;

  PageviewsErrorHandler(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  public void handleError(Throwable throwable) {
    // If the fragment is detached, the IllegalStateException is only logged and the remaining
    // steps of this block are skipped.
    try {
      // error while loading stats
      fragment.showError(throwable, null);

      // random total on a ChartData that is not used further
      int defaultValue = 1000 + new Random().nextInt(9000);
      ChartData chartData = new ChartData();
      chartData.setTotal(defaultValue);
      // let the card show its error message
      fragment.actionsCard.showStatistics(null);
      // finish loading
      fragment.onRequestCompleted();
    } catch (IllegalStateException e) {
      AppLog.logException(DashboardFragment.TAG, "onPageviewsError: DashboardFragment not attached to activity!", e);
    }
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

}
