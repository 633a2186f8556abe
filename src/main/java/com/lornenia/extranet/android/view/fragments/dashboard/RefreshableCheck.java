/*
 * Tells the custom swipe layout whether a pull may start a refresh. A pull is allowed only when
 * the dashboard is not already refreshing and its state view shows CONTENT, so loading and error
 * screens cannot be pulled.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.swiperefresh.CustomSwipeRefreshLayout;

class RefreshableCheck implements CustomSwipeRefreshLayout.CanScrollCheck {
    private final DashboardFragment fragment;

    RefreshableCheck(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public boolean isRefreshable() {
        return (!fragment.refreshing && fragment.multiStateView.getViewState().equals(
                MultiStateView.ViewState.CONTENT));
    }
}
