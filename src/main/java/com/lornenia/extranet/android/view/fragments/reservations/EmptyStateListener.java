package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestNotStartedListener;

/**
 * Told that no request started (the device is offline): shows the list's empty state as offline.
 */
class EmptyStateListener implements RequestNotStartedListener {

    final BaseReservationsFragment fragment;

    EmptyStateListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    /**
     * Marks the list offline before switching to EMPTY, so updateEmptyState receives networkError
     * as true.
     */
    @Override
    public void onRequestNotStarted() {
        fragment.offline = true;
        fragment.stateView.setViewState(MultiStateView.ViewState.EMPTY);
    }
}
