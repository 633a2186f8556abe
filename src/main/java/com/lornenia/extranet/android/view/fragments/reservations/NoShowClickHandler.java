/*
 * Handles the no-show button on the reservation detail screen. When DateUtils.isAfter(today,
 * checkin) holds, it sends the "guest-checkin-no-show" request at once. Otherwise it opens a
 * confirmation dialog whose positive button, through NoShowConfirmListener, sends the same
 * request. Either way actionInProgress blocks further action clicks until a result handler or the
 * dialog's dismiss listener clears it.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * No show button click handler.
 */
class NoShowClickHandler extends DebouncedClickListener {

    final ReservationDetailFragment fragment;

    NoShowClickHandler(final ReservationDetailFragment containerFragment) {
        fragment = containerFragment;
    }

    @Override
    protected void onDebouncedClick(final View v) {
        // Do nothing while another action is in progress
        if (!fragment.actionInProgress) {
            fragment.actionInProgress = true;
            Analytics.track(new Handler(), EventType.RESERVATION_NO_SHOW, null);
            // The check-in date comes from the reservation details as a string and is parsed into
            // a DayMonthYear, so it can be compared with today's date.
            DayMonthYear checkin = DayMonthYear.parse(fragment.reservation.getDetails().getCheckin());
            DayMonthYear today = DateUtils.today();
            if (DateUtils.isAfter(today, checkin)) {
                // This branch skips the dialog and sends the request directly, like
                // CheckinShowClickHandler.
                fragment.setRequestAction("guest-checkin-no-show");
                ExtranetApplication.instance.checkNetworkAndRun(fragment.getMainActivity().getRootLayout(),
                        fragment.reservationRequest.setParams(fragment.requestParams), fragment.createSuccessAction(),
                        fragment.createErrorAction());
            } else {
                // In this branch nothing is sent until the user confirms. actionInProgress stays
                // true while the dialog is open.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getMainActivity(),
                        R.style.AppCompatAlertDialogStyle);
                builder.setMessage(fragment.getString(R.string.reservation_detail_no_show_dialog_msg));
                builder.setPositiveButton(fragment.getString(R.string.reservation_detail_no_show_dialog_ok),
                        new NoShowConfirmListener(NoShowClickHandler.this));
                builder.setNegativeButton(fragment.getString(R.string.reservation_detail_no_show_dialog_cancel),
                        new NoShowCancelListener(NoShowClickHandler.this));
                // Back and outside touches can close the dialog. Like the buttons, they end in
                // NoShowDismissListener, so the flag is always released.
                builder.setCancelable(true);
                builder.setOnDismissListener(new NoShowDismissListener(NoShowClickHandler.this));
                // The shown dialog is kept on the fragment, so ChangeStatusSuccessAction can
                // dismiss it if it is still showing when the request succeeds.
                fragment.dialog = builder.show();
            }
        }
    }
}
