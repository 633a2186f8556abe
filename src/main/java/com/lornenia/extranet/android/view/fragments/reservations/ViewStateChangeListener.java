/*
 * Reacts to every state change of the reservations MultiStateView. The progress wheel spins only
 * in LOADING. EMPTY asks the subclass to redraw the empty view using the shared offline flag. Any
 * state other than CONTENT hides the FAB, which this listener never shows again.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView.ViewState;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView.ViewStateListener;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.ui.FabHelper;

/**
 * View state change listener to update the progress wheel, the empty state and the FAB.
 */
class ViewStateChangeListener implements ViewStateListener {

    final BaseReservationsFragment fragment;

    ViewStateChangeListener(final BaseReservationsFragment baseReservationsFragment) {
        fragment = baseReservationsFragment;
    }

    @Override
    public void onViewStateChanged(final ViewState viewState) {
        // The wheel is looked up inside stateView on every change rather than cached.
        CircleProgressView wheel = (CircleProgressView) fragment.stateView.findViewById(R.id.progress_wheel);
        if (viewState.equals(ViewState.LOADING)) {
            wheel.spin();
        } else {
            wheel.stopSpinning();
        }

        if (viewState.equals(ViewState.EMPTY)) {
            // offline tells updateEmptyState whether the empty state comes from a missing network,
            // as set by loadReservations or EmptyStateListener, or from a load with no results.
            fragment.updateEmptyState(fragment.stateView, fragment.offline);
        }

        if (!viewState.equals(ViewState.CONTENT)) {
            // CONTENT leaves the FAB's visibility unchanged, so showing it is left to other code.
            FabHelper.setFabVisibility(fragment.fab, View.GONE);
        }
    }
}
