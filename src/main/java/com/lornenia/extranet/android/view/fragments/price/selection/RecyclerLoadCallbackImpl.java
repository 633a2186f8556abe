/*
 * Handles the end of each page request from the recycler loader. Failures switch the state view to
 * ERROR and show a retry snackbar, non-empty pages are appended to the adapter and the bulk map,
 * and an empty page switches to the empty message. Screen-load tracking runs after every outcome.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.os.Bundle;
import android.view.View;

import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestFinishedListener;
import com.lornenia.extranet.android.view.components.ui.FabHelper;

import java.util.ArrayList;

class RecyclerLoadCallbackImpl implements RequestFinishedListener {

    final RoomPriceSelectionFragment fragment;

    RecyclerLoadCallbackImpl(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error) {
        Bundle b = new Bundle();
        // A false no-wifi flag makes MultiStateChangeListener show the generic request error.
        b.putBoolean("error_no_wifi", false);
        fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, b);
        fragment.showError(error, new ErrorRetryListener(this));

        fragment.trackScreenLoad();
    }

    @Override
    public boolean onLoaded(Object loadedData) {
        // Check that loaded data is not empty

        ArrayList<RoomPriceUIModel> months = (ArrayList<RoomPriceUIModel>) loadedData;
        // The page is not checked, so an empty result on any page hides the FAB and replaces the
        // list with the empty state.
        if (!months.isEmpty()) {
            if (!fragment.stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
                fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT, null);
            }

            fragment.buildRatesByDate(months);
            FabHelper.setFabVisibility(fragment.fab, View.VISIBLE);
        } else {
            // Empty
            FabHelper.setFabVisibility(fragment.fab, View.GONE);
            Bundle b = new Bundle();
            b.putBoolean("error_empty", true);
            fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, b);
        }

        fragment.trackScreenLoad();
        return false;
    }
}
