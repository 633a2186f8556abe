/*
 * When the user pulls the SwipeRefreshLayout, it starts a refresh of the fragment, which dims and
 * disables the content and reruns the request.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshTrigger implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseDashboardFragment fragment;

    RefreshTrigger(BaseDashboardFragment baseDashboardFragment) {
        this.fragment = baseDashboardFragment;
    }

    @Override
    public void onRefresh() {
        fragment.startRefresh();
    }
}
