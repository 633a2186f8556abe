/*
 * Connects the pull-to-refresh gesture to the fragment's startRefresh, which dims the list and
 * reloads the room rates.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AvailabilityListFragment fragment;

    RefreshListener(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startRefresh();
    }
}
