package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Submits the search when the keyboard's search action fires on the name field, hiding the
 * keyboard first.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment owner;

    SearchEditorActionListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            owner.hideKeyboard(owner.getActivity(), owner.searchInput);

            owner.submitSearch();

            handled = true;
        }
        // False for any other action leaves it to the text field's default handling; true reports
        // the search action as consumed.
        return handled;
    }
}
