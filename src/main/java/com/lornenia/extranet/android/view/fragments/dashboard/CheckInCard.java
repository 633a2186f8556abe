/*
 * Shows today's check-ins as a ReservationCard. Each reservation gets the check-in icon and a
 * colour from its status label, tapping one opens its detail screen, and the see-more action opens
 * the happening-today screen. All strings come from the owning DashboardFragment, whose activity
 * is also used for navigation.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.content.Context;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class CheckInCard extends ReservationCard {

    /**
     * Package-visible so CheckInCardClickListener can reach the fragment's activity.
     */
    final DashboardFragment fragment;

    CheckInCard(DashboardFragment dashboardFragment, Context context) {
        super(context);
        fragment = dashboardFragment;
    }

    @Override
    protected int getIconRes(Reservation r) {
        return R.drawable.ic_happening_today_checkin;
    }

    @Override
    protected void onReservationClick(View v, Reservation r) {
        FragmentNavigator.showReservationDetail(fragment.getMainActivity(), r);
    }

    @Override
    protected int getStateIconRes(Reservation r) {
        // The status text is mapped to a StateType, and only its colour resource is used.
        return StateType.fromLabel(r.getStatus()).getColorRes();
    }

    @Override
    protected DebouncedClickListener getCardActionClickListener() {
        return new CheckInCardClickListener(this);
    }

    @Override
    protected String getCardActionLabel() {
        return fragment.getString(R.string.dashboard_see_more);
    }

    @Override
    protected String getCardTitle() {
        return fragment.getString(R.string.happening_today_checkin_title);
    }

    @Override
    protected String getEmptyMessage() {
        return fragment.getString(R.string.happening_today_checkin_empty);
    }

    @Override
    protected String getErrorMessage() {
        return fragment.getString(R.string.happening_today_error);
    }
}
