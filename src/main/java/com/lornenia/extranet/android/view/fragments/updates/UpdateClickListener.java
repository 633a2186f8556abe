/*
 * Click listener of one update card. It opens the detail screen of the reservation it was created
 * with, through FragmentNavigator and the owning fragment's main activity.
 */
package com.lornenia.extranet.android.view.fragments.updates;

import android.view.View;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class UpdateClickListener extends DebouncedClickListener {
    final NewsAndUpdatesFragment owner;
    final Reservation reservation;

    UpdateClickListener(final NewsAndUpdatesFragment owner, final Reservation reservation) {
        this.owner = owner;
        // The reservation is fixed at construction, one listener per card.
        this.reservation = reservation;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showReservationDetail(owner.getMainActivity(), reservation);
    }
}
