/*
 * Runs when the recycler loader does not start a request and shows the no-connection error. That
 * error's retry button, set in MultiStateChangeListener, asks the loader to load again.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.os.Bundle;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestNotStartedListener;

class RecyclerRetryNoWifiListener implements RequestNotStartedListener {

    final RoomPriceSelectionFragment fragment;

    RecyclerRetryNoWifiListener(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestNotStarted() {
        Bundle b = new Bundle();
        b.putBoolean("error_no_wifi", true);
        fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, b);
    }
}
