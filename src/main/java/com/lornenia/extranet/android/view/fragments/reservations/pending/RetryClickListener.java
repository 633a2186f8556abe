/*
 * On a debounced tap of the offline retry button, asks the fragment's presenter to load
 * reservations again; that presenter is the PendingPresenter that attached this listener.
 */
package com.lornenia.extranet.android.view.fragments.reservations.pending;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {

    final PendingPresenter owner;

    RetryClickListener(PendingPresenter owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.fragment.presenter.loadReservations();
    }
}
