/*
 * Snackbar retry action for updateEntry when no network was found. It runs a 100 ms animation that
 * changes no property on the rooms-left view. RetryAnimationListener then calls updateEntry again
 * with the same holder and the stored rooms and position.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.v4.view.ViewCompat;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;

class RetryActionListener implements ActionListener {
    final AvailabilityMonthAdapter adapter;
    final AvailabilityViewHolder holder;
    final int rooms;
    final int position;

    RetryActionListener(AvailabilityMonthAdapter adapter, AvailabilityViewHolder holder, int rooms, int
            position) {
        this.adapter = adapter;
        this.holder = holder;
        this.rooms = rooms;
        this.position = position;
    }

    @Override
    public void onAction() {
        ViewCompat.animate(holder.entryView.getRoomsLeft())
                .setDuration(100)
                .setListener(new RetryAnimationListener(this))
                .start();
    }
}
