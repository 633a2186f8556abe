/*
 * Handles the error view's retry button for the no-connection and generic-error cases. It switches
 * the view back to LOADING and then calls loadRoomRates again.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.view.View;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final StateChangeListener stateListener;

    RetryClickListener(StateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // The LOADING state is set first, so the progress wheel spins and the button is hidden
        // while the new request runs.
        stateListener.fragment.stateView.setViewState(MultiStateView.ViewState.LOADING, null);
        stateListener.fragment.loadRoomRates();
    }
}
