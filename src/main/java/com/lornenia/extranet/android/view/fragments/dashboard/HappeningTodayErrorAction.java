/*
 * Error callback for the happening-today request: it reports the error, gives both check-in cards
 * a null list and still counts the request as completed.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.List;

class HappeningTodayErrorAction implements rx.functions.Action1<Throwable> {
    final DashboardFragment fragment;

    HappeningTodayErrorAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onHappeningTodayError(Throwable error) {
        try {
            fragment.showError(error, null);

            fragment.happeningTodayCard.setReservations((List<Reservation>) null);

            fragment.happeningLaterCard.setReservations((List<Reservation>) null);

            // Without this call the answer count would never reach requestCount, and the dashboard
            // cards would stay hidden and disabled.
            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {
            AppLog.logException(DashboardFragment.TAG, "onHappeningTodayError: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(Throwable _response) {
        onHappeningTodayError(_response);
    }
}
