package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.components.recycler.listeners.ItemClickListener;

/**
 * Item click listener that adds an empty reservation.
 */
class AddReservationListener implements ItemClickListener {

    final BaseReservationsFragment fragment;

    AddReservationListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    /**
     * Each item click appends a new, empty Reservation to the adapter. Nothing is removed or
     * deduplicated.
     */
    @Override
    public void onItemClick() {
        fragment.adapter.addItem(new Reservation());
    }
}
