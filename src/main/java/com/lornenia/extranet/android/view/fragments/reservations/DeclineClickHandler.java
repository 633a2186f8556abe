/*
 * Sends the decline status change for the reservation shown by ReservationDetailFragment. It
 * claims the fragment's shared actionInProgress flag, so later taps on this or another status
 * button do nothing while the flag is set. It then tracks the event, writes "decline" into the
 * shared requestParams, and passes the fragment's single request and a new success and error
 * action to checkNetworkAndRun.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * Decline button click handler of a pending reservation, sent at once like CheckinShowClickHandler.
 */
class DeclineClickHandler extends DebouncedClickListener {

    final ReservationDetailFragment fragment;

    DeclineClickHandler(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    protected void onDebouncedClick(final View view) {
        if (!fragment.actionInProgress) {
            fragment.actionInProgress = true;
            Analytics.track(new Handler(), EventType.RESERVATION_DECLINE, null);
            // The action must be written before setParams hands requestParams to the request.
            fragment.setRequestAction("decline");
            ExtranetApplication.instance.checkNetworkAndRun(fragment.getMainActivity().getRootLayout(),
                    fragment.reservationRequest.setParams(fragment.requestParams), fragment.createSuccessAction(),
                    fragment.createErrorAction());
        }
    }
}
