/*
 * Hosts the list of reservations awaiting confirmation. It hides the layout's app bar and creates
 * a PendingPresenter over its root view in bindViews. On activity creation it initializes the
 * presenter and starts the first load. An inner adapter draws a header with the pending total that
 * the presenter sets after each load. Refresh code 2 reloads the list, and stopping the fragment
 * cancels the loader's request.
 */
package com.lornenia.extranet.android.view.fragments.reservations.pending;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.recycler.HeaderViewHolder;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;
import com.lornenia.extranet.android.view.fragments.reservations.BaseReservationsFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationListAdapter;

import java.util.ArrayList;

public class PendingReservationsFragment extends LayoutFragment {

    /**
     * Declared as the base type; holds the PendingPresenter made in bindViews and stays null until
     * then, which is why onStop checks it.
     */
    BaseReservationsFragment presenter;

    /**
     * Inner class so it can reach the fragment's strings and activity; the presenter creates it
     * through its fragment reference.
     */
    class PendingAdapter extends ReservationListAdapter {

        /**
         * Pending total from the last loaded page's pagination, 0 before the first load; it is
         * read only when the header row binds.
         */
        private int newCount;

        public PendingAdapter(ArrayList<Reservation> items) {
            super(items);
        }

        @Override
        protected MainActivity getMainActivity() {
            return PendingReservationsFragment.this.getMainActivity();
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position) {
            // View type 0 is the header showing how many reservations still need confirmation
            if (getItemViewType(position) == 0) {
                // The label's container is forced visible on every header bind, so the count is
                // always shown.
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                ((View) headerHolder.stateLabel.getParent()).setVisibility(View.VISIBLE);
                headerHolder.titleText.setText(PendingReservationsFragment.this.getString(R.string.reservations_to_be_confirmed));
                headerHolder.stateLabel.setState(StateType.NOTIFICATION_RED);
                // Number and suffix are joined as they are, so a total of 4 shows "4" followed
                // directly by the localized label text.
                headerHolder.stateLabel.setText(newCount + PendingReservationsFragment.this.getMainActivity().getString(R.string.reservations_new_label));
            } else {
                super.bindItem(holder, position);
            }
        }

        /**
         * Only stores the value; nothing is redrawn here, so the header shows it at its next bind.
         */
        public void setNewCount(int count) {
            this.newCount = count;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The layout from getLayoutId holds an app bar this screen does not show; the null checks
        // cover a missing root or a layout without that view.
        if (rootView != null && rootView.findViewById(R.id.app_bar_layout) != null) {
            rootView.findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    protected void onRefreshRequested(int refreshCode, Bundle bundle) {
        super.onRefreshRequested(refreshCode, bundle);
        // Only refresh code 2 reloads this list; other codes get just the base handling.
        if (refreshCode == 2) {
            presenter.getRecyclerLoaderView().refresh();
        }
    }

    @Override
    protected void bindViews(View rootView) {
        SessionPreferences component = ExtranetApplication.instance.getComponent();
        // The presenter keeps rootView and later looks up the list, loader and FAB views inside
        // it.
        presenter = new PendingPresenter(this, rootView, component);
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.RESERVATIONS_PENDING;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservations_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on bindViews having already created the presenter; the first page is requested
        // right after initialization.
        presenter.initialize();
        presenter.loadReservations();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the loader's request when the fragment stops; both checks cover a stop before
        // the presenter or its loader exist.
        if (presenter != null && presenter.getRecyclerLoaderView() != null) {
            presenter.getRecyclerLoaderView().cancelRequest();
        }
    }

}
