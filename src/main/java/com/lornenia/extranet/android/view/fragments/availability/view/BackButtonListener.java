/*
 * Debounced toolbar navigation click that forwards to the main activity's back handling for the
 * calendar fragment it was created with.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackButtonListener extends DebouncedClickListener {

    final AvailabilityCalendarFragment fragment;

    BackButtonListener(AvailabilityCalendarFragment avc) {
        fragment = avc;
    }

    @Override
    protected void onDebouncedClick(View view) {
        fragment.getMainActivity().onBackPressed();
    }
}
