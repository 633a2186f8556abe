/*
 * Error callback for a BaseDashboardFragment list. It puts the list's state view into ERROR and
 * shows the error with a retry callback that reloads the list. An IllegalStateException, which the
 * log text ties to a detached fragment, is logged instead of thrown.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class ExpandedListErrorAction implements rx.functions.Action1<Throwable> {
    final BaseDashboardFragment fragment;

    ExpandedListErrorAction(BaseDashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Throwable error) {
        try {
            fragment.stateView.setViewState(MultiStateView.ViewState.ERROR);

            fragment.showError(error, new ExpandedListRetryCallback(this));
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag, "onError: DashboardCardListExpandedFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(Throwable error) {
        onError(error);
    }
}
