/*
 * Error callback for the hotel request. It shows the error, clears the fragment's hotel and the
 * statistics card, then marks the request completed. An IllegalStateException from any step is
 * logged as the fragment not being attached, and the remaining steps are skipped.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class HotelErrorAction implements Action1<Throwable> {
    private final DashboardFragment fragment;

    HotelErrorAction(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public void onHotelError(Throwable throwable) {
        try {
            fragment.showError(throwable, null);
            fragment.hotel = null;
            fragment.statisticsCard.showHotel(null);
            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {
            AppLog.logException(DashboardFragment.TAG, "onHotelError: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(Throwable throwable) {
        onHotelError(throwable);
    }
}
