/*
 * On a debounced tap of the until field, switches to date mode and opens the end-date picker,
 * which shows a message instead while no start date exists.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class UntilDateClickListener extends DebouncedClickListener {

    final SearchFragment owner;

    UntilDateClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.applyState("up");
        owner.openDatePicker("until");
    }
}
