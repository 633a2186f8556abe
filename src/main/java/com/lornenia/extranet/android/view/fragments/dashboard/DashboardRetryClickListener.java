/*
 * Retry button handler for the dashboard error view: a click reaches the fragment through the
 * owning state listener and asks it to fetch data if online.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DashboardRetryClickListener extends DebouncedClickListener {

  final DashboardStateListener parent;

  DashboardRetryClickListener(DashboardStateListener parent) {
    this.parent = parent;
  }

  @Override protected void onDebouncedClick(View view) {
    parent.fragment.fetchDataIfOnline();
  }
}
