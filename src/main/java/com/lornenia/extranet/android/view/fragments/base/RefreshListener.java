/*
 * Forwards a swipe-to-refresh gesture to the fragment's refreshData, which decides whether to load
 * again or just stop the spinner.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshableListFragment fragment;

    RefreshListener( RefreshableListFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
