/*
 * On a debounced tap of the empty-state refresh button, clears the loader's end-of-list flag and
 * asks for the next page again, so paging can resume after the list had ended.
 */
package com.lornenia.extranet.android.view.fragments.reservations.pending;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RefreshClickListener extends DebouncedClickListener {

    final PendingPresenter owner;

    RefreshClickListener(PendingPresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.recyclerLoaderView.clearEndReached();
        owner.recyclerLoaderView.loadNextPage(false);
    }
}
