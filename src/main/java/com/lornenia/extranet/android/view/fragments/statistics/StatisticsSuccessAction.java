/*
 * Rx success callback for the statistics load. It ends loading, re-enables the controls, shows the
 * content view and fills the three charts from graph data built from the response. The graph type
 * string decides which chart each entry goes to. If buildCharts returns null, every chart shows
 * the no-data message instead.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.statistics.GraphData;
import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

import java.util.ArrayList;

import rx.functions.Action1;

class StatisticsSuccessAction implements Action1<Statistics> {
  final StatisticsFragment fragment;

  StatisticsSuccessAction(StatisticsFragment fragment) {
    this.fragment = fragment;
  }

  public void onStatisticsSuccess(Statistics stats) {
    try {
      fragment.stopLoading();
      fragment.setControlsClickable(true);

      if (!fragment.stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
        fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
      }

      fragment.reservationsChart.getChart().dismissAllTooltips();
      fragment.pageviewsChart.getChart().dismissAllTooltips();
      fragment.conversionRateChart.getChart().dismissAllTooltips();
      // buildCharts is static, so its result depends only on the response.
      ArrayList<GraphData> graphDataArrayList = StatisticsFragment.buildCharts(stats);

      if (graphDataArrayList == null) {
        fragment.reservationsChart
            .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
        fragment.pageviewsChart
            .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
        fragment.conversionRateChart
            .setError(fragment.getResources().getString(R.string.statistics_grahps_no_data_available));
      } else {
        // Matching is exact on "bookings", "pageviews" and "conversion_rate", and other types are
        // skipped. A chart with no matching entry keeps its earlier data, and a repeated type
        // leaves the last entry's data on the chart.
        for (GraphData graphData : graphDataArrayList) {
          if (graphData.getGraphType().equals("bookings")) {
            fragment.reservationsChart
                .setChartData(graphData.getGraphLabels(), graphData.getGraphValues(),
                    graphData.getGraphTotalValue(), graphData.getGraphTotalType(), false);
          } else if (graphData.getGraphType().equals("pageviews")) {
            fragment.pageviewsChart
                .setChartData(graphData.getGraphLabels(), graphData.getGraphValues(),
                    graphData.getGraphTotalValue(), graphData.getGraphTotalType(), false);
          } else if (graphData.getGraphType().equals("conversion_rate")) {
            fragment.conversionRateChart
                .setChartData(graphData.getGraphLabels(), graphData.getGraphValues(),
                    graphData.getGraphTotalValue(), graphData.getGraphTotalType(), false);
          }
        }
      }

      // Recorded after the charts are filled, and also reached when they show the no-data message.
      fragment.trackScreenLoad();
    } catch (IllegalStateException e) {
      AppLog.logException(fragment.tag,
          "onStatisticsSuccess: StatisticsFragment not attached to activity!", e);
    }
  }

  @Override
  public void call(Statistics statistics) {
    onStatisticsSuccess(statistics);
  }
}
