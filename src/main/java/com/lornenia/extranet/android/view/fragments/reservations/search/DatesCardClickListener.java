/*
 * On a debounced tap of the dates card, switches the search form to date mode through
 * applyState("up"), which dims the name search field.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DatesCardClickListener extends DebouncedClickListener {

    final SearchFragment owner;

    DatesCardClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.applyState("up");
    }
}
