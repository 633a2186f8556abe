/*
 * Handles the check-in-show button on the reservation detail screen. The first click not blocked
 * by an in-progress action raises the flag, tracks an analytics event, stores "guest-checkin-show"
 * as the request action and sends the status request. ChangeStatusSuccessAction or
 * ChangeStatusErrorAction later clears the flag.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * Check-in show button click handler.
 */
class CheckinShowClickHandler extends DebouncedClickListener {

    final ReservationDetailFragment fragment;

    CheckinShowClickHandler(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    protected void onDebouncedClick(final View view) {
        // Clicks while actionInProgress is true are ignored. The flag is set before the request,
        // so a second tap can't send a duplicate.
        if (!fragment.actionInProgress) {
            fragment.actionInProgress = true;
            Analytics.track(new Handler(), EventType.RESERVATION_CHECKIN_CONFIRM, null);
            // The action must be stored in requestParams before setParams copies them into the
            // request. ChangeStatusSuccessAction later reads it back to pick the snackbar message.
            fragment.setRequestAction("guest-checkin-show");
            ExtranetApplication.instance.checkNetworkAndRun(fragment.getMainActivity().getRootLayout(),
                    fragment.reservationRequest.setParams(fragment.requestParams), fragment.createSuccessAction(),
                    fragment.createErrorAction());
        }
    }
}
