/*
 * Rx error callback for the statistics load. It ends loading, re-enables the controls and shows
 * the content view, then puts a no-data message on each of the three charts rather than an error
 * screen.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import rx.functions.Action1;

class StatisticsErrorAction implements Action1<Throwable> {
  final StatisticsFragment fragment;

  StatisticsErrorAction(StatisticsFragment fragment) {
    this.fragment = fragment;
  }

  public void onStatisticsError(Throwable t) {
    try {
      fragment.stopLoading();
      fragment.setControlsClickable(true);

      if (!fragment.stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
        fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
      }

      // Open tooltips on all three charts are dismissed before their error text is set.
      fragment.reservationsChart.getChart().dismissAllTooltips();
      fragment.pageviewsChart.getChart().dismissAllTooltips();
      fragment.conversionRateChart.getChart().dismissAllTooltips();
      fragment.reservationsChart
          .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
      fragment.pageviewsChart
          .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
      fragment.conversionRateChart
          .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
      fragment.trackScreenLoad();
    } catch (IllegalStateException e) {
      AppLog.logException(fragment.tag,
          "onStatisticsError: StatisticsFragment not attached to activity!", e);
    }
  }

  @Override
  public void call(Throwable throwable) {
    onStatisticsError(throwable);
  }
}
