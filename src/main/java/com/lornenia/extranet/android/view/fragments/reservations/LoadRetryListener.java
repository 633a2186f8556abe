/*
 * Retries a failed reservations page load. It puts the screen back into LOADING, refreshes the
 * loader and requests the next page again.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

/**
 * Load error retry listener.
 */
class LoadRetryListener implements ActionListener {
    final ReservationsLoadListener parent;

    LoadRetryListener(final ReservationsLoadListener reservationsLoadListener) {
        parent = reservationsLoadListener;
    }

    @Override
    public void onAction() {
        parent.fragment.stateView.setViewState(MultiStateView.ViewState.LOADING);
        parent.fragment.recyclerLoaderView.refresh();
        // The argument is false only when the loader is on page 1, matching the initial load in
        // loadReservations. On page 3, for example, it is true.
        parent.fragment.recyclerLoaderView
                .loadNextPage(parent.fragment.recyclerLoaderView.getCurrentPage() != 1);
    }
}
