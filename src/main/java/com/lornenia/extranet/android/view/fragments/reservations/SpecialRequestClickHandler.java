/*
 * Starts SpecialRequestPopupActivity from the containing ReservationDetailFragment, using the
 * fragment's MainActivity as the context. The text is read from the fragment's reservation when
 * the click is handled, not when the handler is built.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.content.Intent;
import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * Opens the special-request popup with the reservation's whole request text.
 */
class SpecialRequestClickHandler extends DebouncedClickListener {

    /**
     * Holds the fragment, not the text, so every click reads whatever reservation the fragment has
     * at that moment.
     */
    final ReservationDetailFragment fragment;

    SpecialRequestClickHandler(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    protected void onDebouncedClick(final View view) {
        Intent intent = new Intent(fragment.getMainActivity(), SpecialRequestPopupActivity.class);
        intent.putExtra("bundle_reservation_special_request", fragment.reservation.getDetails().getSpecialRequest());
        fragment.startActivity(intent);
    }
}
