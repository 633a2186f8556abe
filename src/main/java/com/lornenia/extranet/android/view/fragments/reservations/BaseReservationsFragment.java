/*
 * Runs a paged reservations screen on top of RecyclerLoaderView. A subclass supplies the views and
 * the abstract hooks. initialize wires the loader and registers small listener objects that reach
 * back into this fragment's fields and hooks for request params, loaded pages, empty pages,
 * offline starts and view state changes. loadReservations restarts loading from the first page
 * when a network is present. Otherwise it marks the screen offline and shows the empty state. The
 * offline flag is shared state: it is written here and by EmptyStateListener, and
 * ViewStateChangeListener reads it.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView.ViewState;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView.LoadMode;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.ui.FabHelper;

public abstract class BaseReservationsFragment {

    /**
     * True when the last load could not start for lack of network. ViewStateChangeListener passes
     * it to updateEmptyState, so the empty view can tell offline apart from having no results.
     */
    boolean offline = false;

    protected MultiStateView stateView;

    protected ReservationListAdapter adapter;

    protected View anchorView;

    protected FloatingActionButton fab;

    protected BaseRequest api;

    /**
     * loadThreshold and itemsPerPage are read only in configureRecycler, so they must hold their
     * values before initialize reaches that step.
     */
    protected int loadThreshold;

    protected int itemsPerPage;

    public RecyclerLoaderView recyclerLoaderView;

    private void attachViewStateListener() {
        stateView.setOnChangeViewStateListener(new ViewStateChangeListener(this));
    }

    /**
     * The loader loads pages automatically. Each hook is handled by one listener:
     * BundleActionListener adds params before a request, ReservationsLoadListener handles results
     * and errors, AddReservationListener handles an empty page and EmptyStateListener handles a
     * request that never started.
     */
    private void configureRecycler() {
        recyclerLoaderView.setAdapter(adapter);
        recyclerLoaderView.setErrorTargetView(anchorView);
        recyclerLoaderView.setRequest(api);
        recyclerLoaderView.setFloatingButton(fab);
        recyclerLoaderView.setLoadMode(LoadMode.AUTOMATIC);
        recyclerLoaderView.setLoadThreshold(loadThreshold);
        recyclerLoaderView.setItemsPerPage(itemsPerPage);
        recyclerLoaderView.setOnRequestPrepareListener(new BundleActionListener(this));
        recyclerLoaderView.setOnRequestFinishedListener(new ReservationsLoadListener(this));
        recyclerLoaderView.setOnEmptyListener(new AddReservationListener(this));
        recyclerLoaderView.setOnRequestNotStartedListener(new EmptyStateListener(this));
        // The FAB starts hidden, and ScrollToTopListener handles its clicks.
        FabHelper.animateFabVisibility(fab, false);
        FabHelper.setFabClickListener(fab, new ScrollToTopListener(this));
    }

    /**
     * The order is required. bindViews must set stateView, recyclerLoaderView, adapter, fab,
     * anchorView and api first, because configureRecycler and attachViewStateListener dereference
     * them.
     */
    public void initialize() {
        bindViews();
        configureRecycler();
        attachViewStateListener();
    }

    /**
     * Bind fields to view
     */
    protected abstract void bindViews();

    /**
     * Puts the screen's own criteria into the params of the next page's request.
     *
     * @param params Request params to fill.
     */
    protected abstract void putRequestParams(Bundle params);

    /**
     * Show reservations list
     *
     * @param rsv Reservations list to show.
     */
    protected abstract void showReservations(ReservationsList rsv);

    /**
     * Update empty state.
     *
     * @param stateView Multistate to update.
     * @param networkError Network error.
     */
    protected abstract void updateEmptyState(MultiStateView stateView, boolean networkError);

    /**
     * Show error.
     *
     * @param error Error to show.
     * @param retryListener Retry listener.
     */
    protected abstract void showError(Throwable error, ActionListener retryListener);

    public void loadReservations() {
        // LOADING is set before the network check, so ViewStateChangeListener starts the progress
        // wheel even when the next state is EMPTY.
        stateView.setViewState(ViewState.LOADING);
        if (NetworkUtils.isNetworkAvailable(ExtranetApplication.instance.getApplicationContext())) {
            // refresh comes before loadNextPage(false), so the load starts from a reset loader
            // rather than adding to the pages already shown.
            recyclerLoaderView.refresh();
            recyclerLoaderView.loadNextPage(false);
            offline = false;
        } else {
            // The flag is set before the switch to EMPTY, so the view state listener that reacts
            // to the change reads true and updateEmptyState shows the offline variant.
            offline = true;
            stateView.setViewState(ViewState.EMPTY);
        }
    }

    public RecyclerLoaderView getRecyclerLoaderView() {
        return recyclerLoaderView;
    }
}
