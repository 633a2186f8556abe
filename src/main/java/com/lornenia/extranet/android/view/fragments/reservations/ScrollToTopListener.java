/*
 * Debounced click handler that jumps the fragment's reservation list straight back to its first
 * position, without smooth scrolling.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ScrollToTopListener extends DebouncedClickListener {
    final BaseReservationsFragment fragment;

    ScrollToTopListener(BaseReservationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.recyclerLoaderView.getRecyclerView().scrollToPosition(0);
    }
}
