/*
 * Close-icon handler for the bulk update toolbar: after debouncing it calls the main activity's
 * onBackPressed, so closing acts like the system back button.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    final AvailabilityBulkUpdateFragment fragment;

    BackClickListener(AvailabilityBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
