/*
 * Success callback for the updates request: the OPEN reservations go to the news card and the rest
 * go to the updates card, after which the request counts as completed.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.state.StateType;

import java.util.List;

class UpdatesSuccessAction implements rx.functions.Action1<ReservationsList> {
    final DashboardFragment fragment;

    UpdatesSuccessAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdatesLoaded(ReservationsList result) {
        try {
            List<Reservation> news = Reservation.filterByState(result.getReservations(), StateType.OPEN);

            List<Reservation> updates = result.getReservations();

            // removeAll drops every entry equal to one in news and works directly on the list
            // returned by getReservations, since no copy is made here. Example: five reservations
            // with two open give two news and three updates.
            updates.removeAll(news);

            fragment.newsCard.setReservations(news);

            fragment.updatesCard.setReservations(updates);

            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {

            AppLog.logException(DashboardFragment.TAG, "onUpdatesSuccess: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(ReservationsList _response) {
        onUpdatesLoaded(_response);
    }
}
