package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.view.View;

/**
 * Keeps the form mode in step with the search field's focus: gaining focus switches to name mode,
 * and losing it hides the keyboard. In both cases the event is then passed on to focusListener.
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final SearchFragment owner;

    SearchFocusChangeListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.applyState("down");
        } else {
            owner.hideKeyboard(owner.getActivity(), v);

        }
        // focusListener is whatever listener the field had when bindViews read it, possibly null,
        // so that listener still receives every change.
        if (owner.focusListener != null) {
            owner.focusListener.onFocusChange(v, hasFocus);
        }
    }
}
