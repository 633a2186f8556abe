/*
 * Connects the custom swipe layout's refresh callback to the dashboard fragment, so a completed
 * pull runs the fragment's onSwipeRefresh.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.view.components.swiperefresh.CustomSwipeRefreshLayout;

class SwipeRefreshListener implements CustomSwipeRefreshLayout.RefreshCallback {
    private final DashboardFragment fragment;

    SwipeRefreshListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwipeRefresh();
    }
}
