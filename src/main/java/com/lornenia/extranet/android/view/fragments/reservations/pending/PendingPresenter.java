/*
 * Supplies the pending-reservations screen's hooks to the shared reservations list logic it
 * extends. It wires up the list views, request and adapter, and adds no request parameters of its
 * own. After each load it turns the pagination total into the header count and the hotel's stored
 * counter. Offline failures get a retry button that reloads, and an empty list gets a refresh
 * button that restarts paging. Every callback goes through the owning fragment for strings,
 * resources, error display and screen tracking.
 */
package com.lornenia.extranet.android.view.fragments.reservations.pending;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.rest.requests.reservations.ReservationListRequest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.fragments.reservations.BaseReservationsFragment;

class PendingPresenter extends BaseReservationsFragment {

    /**
     * Owning fragment; it is also the outer instance needed to create its inner PendingAdapter
     * class.
     */
    final PendingReservationsFragment fragment;
    /**
     * Session store; the current hotel's reservation counter in it is overwritten on each
     * successful load.
     */
    final SessionPreferences session;
    final View view;

    PendingPresenter(PendingReservationsFragment fragment, View view, SessionPreferences component) {
        this.fragment = fragment;
        this.view = view;
        this.session = component;
    }

    /**
     * This screen adds nothing to the request parameters.
     */
    @Override
    protected void putRequestParams(Bundle params) {
    }

    /**
     * Only the pagination total is used, not the size of this page: with 12 pending and 5 per
     * page, the header and the hotel counter both show 12. The adapter cast holds because
     * bindViews installs a PendingAdapter.
     */
    @Override
    protected void showReservations(ReservationsList reservationsList) {
        ((PendingReservationsFragment.PendingAdapter) adapter).setNewCount(reservationsList.getPagination().getTotal());
        session.getCurrentHotel().getCounters().setReservationsCounter(reservationsList
                .getPagination().getTotal());
        // Tracked after the data is in place; showError tracks as well, so either outcome records
        // a screen load.
        fragment.trackScreenLoad();
    }

    @Override
    protected void updateEmptyState(MultiStateView stateView, boolean isOffline) {
        CustomTextView errorMsg = (CustomTextView) stateView.findViewById(R.id.error_msg);
        ImageView errorImage = (ImageView) stateView.findViewById(R.id.error_img);
        ButtonFlat errorBtn = (ButtonFlat) stateView.findViewById(R.id.retry_btn);

        // Offline gets the retry wording and listener; otherwise the list is simply empty and the
        // button offers a refresh.
        if (isOffline) {
            errorMsg.setText(fragment.getString(R.string.no_connection_available));
            errorImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable
                    .ic_signal_wifi_off));
            errorBtn.setText(fragment.getString(R.string.snackbar_retry_action_label));
            errorBtn.setOnClickListener(new RetryClickListener(this));
        } else {
            errorMsg.setText(fragment.getString(R.string.reservations_no_new_reservations));
            errorImage.setImageDrawable(fragment.getResources()
                    .getDrawable(R.drawable.ic_noreservations));
            errorBtn.setText(fragment.getString(R.string.reservations_no_new_reservations_refresh));
            errorBtn.setOnClickListener(new RefreshClickListener(this));
        }
    }

    @Override
    protected void showError(Throwable e, ActionListener event) {
        fragment.showError(e, event);
        fragment.trackScreenLoad();
    }

    @Override
    protected void bindViews() {
        // Fills the inherited fields the base logic works with; anything touching stateView,
        // adapter or api before this runs would find them unset.
        stateView = (MultiStateView) view.findViewById(R.id.reservations_list_multistateview);
        recyclerLoaderView = (RecyclerLoaderView) view.findViewById(R.id.reservations_recycler_loader);
        adapter = fragment.new PendingAdapter(null);
        api = new ReservationListRequest();
        fab = (FloatingActionButton) view.findViewById(R.id.reservations_fab);
        anchorView = fragment.getCoordinatorLayout();
        // Paging values read by the base class: five reservations per request and a load threshold
        // of 2.
        loadThreshold = 2;
        itemsPerPage = 5;
    }

}
