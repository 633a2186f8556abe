package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * Handles a debounced tap on the search button by logging a reservation-search analytics event and
 * then running the fragment's submitSearch.
 */
class SearchButtonClickListener extends DebouncedClickListener {

    final SearchFragment owner;

    SearchButtonClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // The event is tracked before any validation, so taps that submitSearch rejects are
        // counted too.
        Analytics.track(new Handler(),
                EventType.RESERVATION_SEARCH,
                null);
        owner.submitSearch();
    }
}
