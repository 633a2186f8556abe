/*
 * Applies a successful status change on the detail screen. It decrements the hotel's reservations
 * counter and broadcasts a refresh. It clears the in-progress flag, hides the action buttons and
 * closes any open dialog. It then swaps in the reservation returned by the server and redraws.
 * Finally it shows a snackbar matching the action sent. An IllegalStateException anywhere in this
 * sequence is logged instead of propagating.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.support.design.widget.Snackbar;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.components.state.StateType;

import rx.functions.Action1;

/**
 * Change booking status success action handling.
 */
class ChangeStatusSuccessAction implements Action1<Reservation> {

    final ReservationDetailFragment fragment;

    ChangeStatusSuccessAction(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    public void call(final Reservation reservation) {
        try {
            MyHotel myHotel = ExtranetApplication.instance.getComponent().getCurrentHotel();
            // The counter drops by exactly one per success, e.g. 5 becomes 4.
            myHotel.getCounters().setReservationsCounter(myHotel.getCounters().getReservationsCounter() - 1);
            RefreshBroadcaster.sendRefreshForUser(fragment.getMainActivity(), 2, myHotel.getHotel().getId(), null);
            fragment.actionInProgress = false;
            fragment.toggleButtonsVisibility(fragment.buttonsContainer, false);
            // The null and isShowing checks make this a no-op for actions that opened no dialog,
            // such as confirm or check-in.
            if (fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }

            // The reservation from the response replaces the local one. state is derived from its
            // status label before bindReservation and updateViews, which run after it.
            fragment.reservation = reservation;
            fragment.state = StateType.fromLabel(fragment.reservation.getStatus());
            fragment.bindReservation();
            fragment.updateViews();

            String msg = null;
            // The action is read back from the same requestParams that were sent. A missing key
            // gives "", which matches no case below.
            String action = fragment.requestParams.containsKey("bundle_action") ? fragment.requestParams
                    .getString("bundle_action", "") : "";
            // Only these four action strings produce a message. Any other value leaves msg null,
            // so no snackbar appears, though the rest of the update has already run.
            switch (action) {
            case "confirm":
                msg = fragment.getString(R.string.reservation_detail_action_confirm_msg);
                break;
            case "decline":
                msg = fragment.getString(R.string.reservation_detail_action_declined_msg);
                break;
            case "guest-checkin-show":
                msg = fragment.getString(R.string.reservation_detail_action_checkin_confirm_msg);
                break;
            case "guest-checkin-no-show":
                msg = fragment.getString(R.string.reservation_detail_action_no_show_msg);
                break;
            }
            if (msg != null) {
                SnackbarBuilder.getInstance().make(fragment.getMainActivity().getRootLayout(), msg, Snackbar.LENGTH_LONG)
                        .setStyle(SnackbarStyle.NORMAL).show();
            }
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag,
                    "onChangeStatusSuccess: ReservationDetailFragment not attached to activity!", e);
        }
    }
}
