/*
 * On a debounced tap of the name-or-ID card, focuses the search field; SearchFocusChangeListener
 * then switches the form to name search mode.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class NameOrIdClickListener extends DebouncedClickListener {

    final SearchFragment owner;

    NameOrIdClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.searchInput.requestFocus();
    }
}
