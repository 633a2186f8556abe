/*
 * On a debounced tap of the from field, switches the form to date mode first and then opens the
 * date picker for the start date.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class FromDateClickListener extends DebouncedClickListener {

    final SearchFragment owner;

    FromDateClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.applyState("up");
        owner.openDatePicker("from");
    }
}
