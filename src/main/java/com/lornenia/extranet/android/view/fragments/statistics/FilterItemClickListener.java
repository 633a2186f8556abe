/*
 * Handles a tap on one time-range option in the statistics filter popup. It logs the choice,
 * updates the selector text and selected index, closes the popup and starts a new load with the
 * refresh indicator showing.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class FilterItemClickListener extends DebouncedClickListener {
  final StatisticsFragment.FilterAdapter adapter;
  final int position;
  final StatisticsFragment.FilterAdapter.ViewHolder holder;

  FilterItemClickListener(StatisticsFragment.FilterAdapter adapter,
      StatisticsFragment.FilterAdapter.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  protected void onDebouncedClick(View v) {
    // The analytics value and the formatted selector text both come from the option's displayed
    // text, not from the position.
    String selectedOption = holder.optionText.getText().toString();
    Bundle analyticsParams = new Bundle();
    analyticsParams.putString("timeRange", selectedOption);
    Analytics.track(new Handler(), EventType.STATISTICS_SELECT_TIMERANGE, analyticsParams);
    adapter.fragment.filterSelector
        .setText(adapter.fragment.formatDateRange(selectedOption));
    // selectedFilter is updated before prepareRequest is called.
    adapter.fragment.selectedFilter = position;
    adapter.fragment.filterPopup.dismiss();
    adapter.fragment.prepareRequest();
    adapter.fragment.refreshLayout.setRefreshing(true);
    adapter.fragment.startLoading();
  }
}
