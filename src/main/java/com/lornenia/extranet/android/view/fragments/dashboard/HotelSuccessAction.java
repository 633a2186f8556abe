/*
 * Success callback for the hotel request. It stores the hotel on the fragment, shows it on the
 * statistics card and marks the request completed. An IllegalStateException from any step is
 * logged, and the later steps, including onRequestCompleted, are skipped.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class HotelSuccessAction implements Action1<Hotel> {
    private final DashboardFragment fragment;

    HotelSuccessAction(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public void onHotelLoaded(Hotel hotel) {
        try {
            fragment.hotel = hotel;
            fragment.statisticsCard.showHotel(fragment.hotel);
            fragment.onRequestCompleted();
        } catch (IllegalStateException e) {
            AppLog.logException(DashboardFragment.TAG, "onHotelSuccess: DashboardFragment not attached to activity!", e);
        }
    }

    @Override
    public void call(Hotel hotel) {
        onHotelLoaded(hotel);
    }
}
