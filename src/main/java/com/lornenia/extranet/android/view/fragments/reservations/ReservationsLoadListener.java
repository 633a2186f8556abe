/*
 * Handles each page result of the reservations loader. On error it shows the empty state if the
 * list holds at most one item, then shows the error with a retry. On success it hands the page to
 * showReservations. It then switches to EMPTY or CONTENT, appends the page's reservations to the
 * adapter and tells the loader whether another page exists.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestFinishedListener;

/**
 * Reservations load listener to handle loading and errors.
 */
class ReservationsLoadListener implements RequestFinishedListener {

    final BaseReservationsFragment fragment;

    ReservationsLoadListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    @Override
    public void onError(final Throwable ex) {
        // Show the empty state when the adapter holds at most one item.
        if (fragment.adapter.getItemCount() <= 1) {
            fragment.stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
        // A new LoadRetryListener is created per error and retries the load through this
        // listener's fragment.
        fragment.showError(ex, new LoadRetryListener(ReservationsLoadListener.this));
    }

    @Override
    public boolean onLoaded(final Object data) {
        ReservationsList rsv = (ReservationsList) data;
        // Another page exists only while the current page is below the total. For example,
        // totalPages 3 and currentPage 2 give true, and currentPage 3 gives false. The returned
        // value tells the loader whether to keep paging.
        boolean hasNext = rsv.getPagination().getTotalPages() > rsv.getPagination().getCurrentPage();

        // The subclass hook runs for every page, including one with total 0, and before the state
        // or the adapter changes.
        fragment.showReservations(rsv);

        if (rsv.getPagination().getTotal() == 0) {
            // No elements to show.
            fragment.stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            // There are reservations to show.
            if (!fragment.stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
                // The state is set only when it differs, so later pages don't repeat the CONTENT
                // change and its listener callbacks.
                fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
            // Reservations are appended in response order after the existing items. Nothing is
            // cleared or deduplicated here.
            for (Reservation reservation : rsv.getReservations()) {
                fragment.adapter.addItem(reservation);
            }
        }
        return hasNext;
    }
}
