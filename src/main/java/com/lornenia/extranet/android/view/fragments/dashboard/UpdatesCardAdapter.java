/*
 * Card listing recently updated reservations that are not new; each row's icon and colour follow
 * its status label through StateType.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.content.Context;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class UpdatesCardAdapter extends ReservationCard {
    final DashboardFragment fragment;

    UpdatesCardAdapter(DashboardFragment fragment, Context c) {
        super(c);

        this.fragment = fragment;
    }

    @Override
    protected int getIconRes(Reservation reservation) {
        // Maps the status to an icon: OPEN, WAITING, CANCEL and SUCCESS each have their own icon,
        // and any other state falls through to -1.
        StateType state = StateType.fromLabel(reservation.getStatus());

        switch (state) {
            case OPEN:
                return R.drawable.ic_new_open;

            case WAITING:
                return R.drawable.ic_new_awaiting;

            case CANCEL:
                return R.drawable.ic_new_canceled;

            case SUCCESS:
                return R.drawable.ic_new_ok;
        }

        return -1;
    }

    @Override
    protected void onReservationClick(View view, Reservation reservation) {
        FragmentNavigator.showReservationDetail(fragment.getMainActivity(), reservation);
    }

    @Override
    protected int getStateIconRes(Reservation reservation) {
        // The colour comes from the state alone, separately from the icon choice in getIconRes.
        StateType state = StateType.fromLabel(reservation.getStatus());

        return state.getColorRes();
    }

    @Override
    protected DebouncedClickListener getCardActionClickListener() {
        return new UpdatesSeeMoreClickListener(this);
    }

    @Override
    protected String getCardActionLabel() {
        return fragment.getString(R.string.dashboard_see_more);
    }

    @Override
    protected String getCardTitle() {
        return fragment.getString(R.string.updates_title);
    }

    @Override
    protected String getEmptyMessage() {
        return fragment.getString(R.string.updates_empty);
    }

    @Override
    protected String getErrorMessage() {
        return fragment.getString(R.string.news_and_updates_error);
    }
}
