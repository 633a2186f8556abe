/*
 * Backs the retry button on the error state. It clears the loader's end flag and always loads with
 * true, unlike the snackbar retry, which passes true only past page 1.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {

    final MultiStateChangeListener listener;

    RetryClickListener(final MultiStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        listener.fragment.recyclerLoader.clearEndReached();
        listener.fragment.recyclerLoader.loadNextPage(true);
    }
}
