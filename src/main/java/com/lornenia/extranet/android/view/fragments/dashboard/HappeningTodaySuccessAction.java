/*
 * Success callback for the happening-today request: it splits the reservations between the two
 * check-in cards and then counts the request as completed.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

class HappeningTodaySuccessAction implements rx.functions.Action1<ReservationsList> {
    final DashboardFragment fragment;

    HappeningTodaySuccessAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public void onHappeningTodayLoaded(ReservationsList result) {
        try {
            List<Reservation> today = new ArrayList<>();

            List<Reservation> later = new ArrayList<>();

            for (Reservation reservation : result.getReservations()) {
                // The test is exact string equality with today's ISO date, so a reservation with
                // any other check-in value, including null, goes to the later list. Example: of
                // three reservations, one checking in today, one goes to today and two to later.
                if (DateUtils.today().toIsoDateString().equals(reservation.getCheckin())) {
                    today.add(reservation);
                } else {
                    later.add(reservation);
                }
            }

            // Both cards always receive a list here, which may be empty.
            fragment.happeningTodayCard.setReservations(today);

            fragment.happeningLaterCard.setReservations(later);

            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {
            AppLog.logException(DashboardFragment.TAG, "onHappeningTodaySuccess: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(ReservationsList _response) {
        onHappeningTodayLoaded(_response);
    }
}
