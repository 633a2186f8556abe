/*
 * Error callback for the updates request: it reports the error, gives both the news and updates
 * cards a null list and still counts the request as completed, so the dashboard's round can
 * finish.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.List;

class UpdatesErrorAction implements rx.functions.Action1<Throwable> {
    final DashboardFragment fragment;

    UpdatesErrorAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdatesError(Throwable error) {
        try {
            fragment.showError(error, null);

            fragment.newsCard.setReservations((List<Reservation>) null);

            fragment.updatesCard.setReservations((List<Reservation>) null);

            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {

            AppLog.logException(DashboardFragment.TAG, "onUpdatesError: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(Throwable _response) {
        onUpdatesError(_response);
    }
}
