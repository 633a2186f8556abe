/*
 * Click handler for one happening-today reservation card: it keeps the fragment and that card's
 * reservation, and on click opens the reservation detail through FragmentNavigator in the
 * fragment's main activity.
 */
package com.lornenia.extranet.android.view.fragments.dashboard.happeningtoday;

import android.view.View;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class ReservationClickListener extends DebouncedClickListener {

  final HappeningTodayFragment owner;
  final Reservation reservation;

  ReservationClickListener(HappeningTodayFragment owner, Reservation reservation) {
    this.owner = owner;
    this.reservation = reservation;
  }

  @Override protected void onDebouncedClick(View view) {
    FragmentNavigator.showReservationDetail(owner.getMainActivity(), reservation);
  }
}
