/*
 * Passes a debounced tap on a reservation row to the owning card's onReservationClick, together
 * with the reservation captured when the row was built.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ReservationClickListener extends DebouncedClickListener {
    private final Reservation reservation;
    private final ReservationCard card;

    ReservationClickListener(ReservationCard reservationCard, Reservation r) {
        this.card = reservationCard;
        this.reservation = r;
    }

    @Override
    protected void onDebouncedClick(View v) {
        card.onReservationClick(v, reservation);
    }
}
