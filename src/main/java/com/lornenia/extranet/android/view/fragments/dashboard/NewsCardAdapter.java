/*
 * Card listing newly opened reservations. UpdatesSuccessAction gives it only reservations in the
 * OPEN state, so every row gets the same open icon and colour. A row click opens that
 * reservation's detail, and the card's action opens the reservations screen. Its texts come from
 * the fragment's string resources, which Android can provide only while the fragment is attached.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.content.Context;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class NewsCardAdapter extends ReservationCard {
    final DashboardFragment fragment;

    NewsCardAdapter(DashboardFragment fragment, Context c) {
        super(c);

        this.fragment = fragment;
    }

    @Override
    protected int getIconRes(Reservation reservation) {
        return R.drawable.ic_new_open;
    }

    @Override
    protected void onReservationClick(View view, Reservation reservation) {
        FragmentNavigator.showReservationDetail(fragment.getMainActivity(), reservation);
    }

    @Override
    protected int getStateIconRes(Reservation reservation) {
        return StateType.OPEN.getColorRes();
    }

    @Override
    protected DebouncedClickListener getCardActionClickListener() {
        return new NewsSeeMoreClickListener(this);
    }

    @Override
    protected String getCardActionLabel() {
        return fragment.getString(R.string.dashboard_see_more);
    }

    @Override
    protected String getCardTitle() {
        return fragment.getString(R.string.news_title);
    }

    @Override
    protected String getEmptyMessage() {
        return fragment.getString(R.string.news_empty);
    }

    @Override
    protected String getErrorMessage() {
        return fragment.getString(R.string.news_and_updates_error);
    }
}
