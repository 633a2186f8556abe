package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.components.recycler.listeners.EmptyListener;

/**
 * Told when a first page arrives on an empty list: it adds the empty reservation that the list's
 * header row stands on.
 */
class AddReservationListener implements EmptyListener {

    final BaseReservationsFragment fragment;

    AddReservationListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    /**
     * Each call appends a new, empty Reservation to the adapter. Nothing is removed or
     * deduplicated.
     */
    @Override
    public void onEmpty() {
        fragment.adapter.addItem(new Reservation());
    }
}
