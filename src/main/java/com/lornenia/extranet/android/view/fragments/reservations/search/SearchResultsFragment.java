/*
 * Lists search results through a ResultsPresenter that bindViews builds over the root view, and
 * that onActivityCreated then initializes and loads. The presenter is a BaseReservationsFragment
 * subclass. It wires the multi-state view, the recycler loader, a ResultsAdapter and a
 * FilteredReservationListRequest. It also adds the search arguments to the params of each page
 * request. Each loaded page stores the pagination total in the adapter, whose header row shows it.
 * Refresh code 2 reloads the list, and onStop cancels any request the loader has in flight.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.requests.reservations.FilteredReservationListRequest;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.HeaderViewHolder;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;
import com.lornenia.extranet.android.view.fragments.reservations.BackClickListener;
import com.lornenia.extranet.android.view.fragments.reservations.BaseReservationsFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationListAdapter;

import java.util.ArrayList;

/**
 * The reservations matching what SearchFragment passes: "bundle_hash_or_guest", or the
 * "bundle_from_date" / "bundle_to_date" check-in range. The paged list is run by a
 * BaseReservationsFragment presenter, as in PendingReservationsFragment.
 */
public class SearchResultsFragment extends ToolbarFragment {

    /**
     * Null until bindViews runs, which is why onStop checks it before use.
     */
    ResultsPresenter presenter;

    /**
     * Copies the search into the request params of each page. FilteredReservationListRequest reads
     * the dates as "yyyy-MM-dd" strings.
     */
    class ResultsPresenter extends BaseReservationsFragment implements View.OnClickListener {

        /**
         * The fragment's root view; bindViews looks up every widget in it rather than through the
         * fragment.
         */
        final View view;

        ResultsPresenter(View view) {
            this.view = view;
        }

        @Override
        protected void bindViews() {
            stateView = (MultiStateView) view.findViewById(R.id.reservations_list_multistateview);
            recyclerLoaderView = (RecyclerLoaderView) view.findViewById(R.id.reservations_recycler_loader);
            adapter = new ResultsAdapter();
            // Supplies every page of results, with the params that putRequestParams adds.
            api = new FilteredReservationListRequest();
            fab = (FloatingActionButton) view.findViewById(R.id.reservations_fab);
            anchorView = getCoordinatorLayout();
            loadThreshold = 2;
            // Five reservations a page; how loadThreshold is used is decided by
            // BaseReservationsFragment.
            itemsPerPage = 5;
        }

        @Override
        protected void putRequestParams(Bundle params) {
            // The arguments SearchFragment passed. A date search must carry both dates, or the
            // cast value is null and toIsoDateString throws.
            Bundle search = getArguments();
            // A hash-or-guest key takes precedence: if the arguments also hold dates, only the
            // text is sent.
            if (search.containsKey("bundle_hash_or_guest")) {
                params.putString("bundle_hash_or_guest", search.getString("bundle_hash_or_guest"));
            } else {
                // A search starting 5 March 2016 sends "2016-03-05".
                params.putString("bundle_from_date", ((DayMonthYear) search.getParcelable("bundle_from_date")).toIsoDateString());
                params.putString("bundle_to_date", ((DayMonthYear) search.getParcelable("bundle_to_date")).toIsoDateString());
            }
        }

        /**
         * The total is the server's count across all pages, not the rows loaded so far. For
         * example, a pager total of 12 shows 12 while only the first 5 are listed.
         */
        @Override
        protected void showReservations(ReservationsList reservationsList) {
            ((ResultsAdapter) adapter).total = reservationsList.getPagination().getTotal();
            // Also called from showError, so a screen load is tracked whether the page arrives or
            // fails.
            trackScreenLoad();
        }

        /**
         * Offline, the button loads again; with no match there is nothing to retry.
         */
        @Override
        protected void updateEmptyState(MultiStateView stateView, boolean isOffline) {
            ((CustomTextView) stateView.findViewById(R.id.error_msg)).setText(getString(isOffline
                    ? R.string.no_connection_available : R.string.reservations_search_no_results));
            ((ImageView) stateView.findViewById(R.id.error_img)).setImageResource(isOffline
                    ? R.drawable.ic_signal_wifi_off : R.drawable.ic_noreservations);
            // The button comes from the shared empty-state layout, so its label, visibility and
            // listener are set on each call. It shows only when offline.
            ButtonFlat retryButton = (ButtonFlat) stateView.findViewById(R.id.retry_btn);
            retryButton.setText(getString(R.string.snackbar_retry_action_label));
            retryButton.setVisibility(isOffline ? View.VISIBLE : View.GONE);
            // The presenter itself handles the click, and onClick reloads.
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reached only from the offline empty state's retry button.
            loadReservations();
        }

        @Override
        protected void showError(Throwable e, ActionListener retryListener) {
            // The outer fragment's showError displays the error, with the retry listener passed on
            // unchanged.
            SearchResultsFragment.this.showError(e, retryListener);
            trackScreenLoad();
        }
    }

    /**
     * Its header tells how many reservations match.
     */
    class ResultsAdapter extends ReservationListAdapter {

        /**
         * Copied in by showReservations; Java's default of 0 stands until the first page arrives.
         */
        int total;

        ResultsAdapter() {
            super(null);
        }

        @Override
        protected MainActivity getMainActivity() {
            return SearchResultsFragment.this.getMainActivity();
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position) {
            // View type 0 is the header row; every other type is bound by ReservationListAdapter.
            if (getItemViewType(position) == 0) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                ((View) headerHolder.stateLabel.getParent()).setVisibility(View.VISIBLE);
                headerHolder.titleText.setText(getString(R.string.reservations_search_results_found));
                // The state label serves as a counter here: OPEN styling, with the total as its
                // text, such as "12".
                headerHolder.stateLabel.setState(StateType.OPEN);
                headerHolder.stateLabel.setText(String.valueOf(total));
            } else {
                super.bindItem(holder, position);
            }
        }
    }

    @Override
    protected void bindViews(View rootView) {
        // Only builds the presenter; it is initialized and loaded later, in onActivityCreated.
        presenter = new ResultsPresenter(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, once the activity that the adapter reaches through
        // getMainActivity is attached.
        presenter.initialize();
        presenter.loadReservations();
    }

    /**
     * A status changed from the reservation detail: the list is loaded again.
     */
    @Override
    protected void onRefreshRequested(int refreshCode, Bundle bundle) {
        super.onRefreshRequested(refreshCode, bundle);
        // Any other code gets only the base class's handling.
        if (refreshCode == 2) {
            presenter.getRecyclerLoaderView().refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null checks cover a stop before bindViews ran or before the loader was bound.
        // Cancelling keeps a page request from outliving the visible screen.
        if (presenter != null && presenter.getRecyclerLoaderView() != null) {
            presenter.getRecyclerLoaderView().cancelRequest();
        }
    }

    @Override
    public boolean useDrawer() {
        // No drawer: initViews locks it hidden, and configureToolbar puts a back arrow in its
        // place.
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.RESERVATIONS_SEARCH_RESULTS;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_reservations_list;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.reservations_search_results_title));
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back, new BackClickListener(this));
    }

    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }
}
