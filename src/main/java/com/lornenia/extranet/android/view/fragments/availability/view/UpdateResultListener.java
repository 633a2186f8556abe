/*
 * Shows the outcome of an update once the count has faded back to full opacity in onUpdateResult.
 * Success gives a short confirmation snackbar. Failure goes to the fragment's error snackbar with
 * the throwable, and its retry action, RetryDialogListener, reads holder, rooms and position back
 * from this listener to call updateEntry again.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;

class UpdateResultListener implements ViewPropertyAnimatorListener {
    /**
     * These fields are also read by RetryDialogListener to repeat the update.
     */
    final AvailabilityMonthAdapter adapter;
    final boolean successful;
    final Throwable throwable;
    final AvailabilityViewHolder holder;
    final int rooms;
    final int position;

    UpdateResultListener(AvailabilityMonthAdapter adapter, boolean successful, Throwable throwable,
                         AvailabilityViewHolder holder, int rooms, int position) {
        this.adapter = adapter;
        this.successful = successful;
        this.throwable = throwable;
        this.holder = holder;
        this.rooms = rooms;
        this.position = position;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // Nothing is shown unless isVisible(), isAdded() and isResumed() all return true. On
        // success, the model and row were already updated before this runs.
        if (adapter.fragment.isVisible() && adapter.fragment.isAdded() && adapter.fragment.isResumed()) {
            if (successful)
                SnackbarBuilder
                        .getInstance()
                        .make(adapter.fragment.coordinatorLayout, adapter
                                .fragment
                                .getString(R
                                        .string
                                        .availability_updated_msg), Snackbar.LENGTH_SHORT)
                        .show();
            else {
                // The throwable reaches showErrorSnackbar unchanged, and the retry repeats the
                // same room count for the same row.
                adapter.fragment.showErrorSnackbar(
                        adapter.fragment.coordinatorLayout, throwable,
                        new RetryDialogListener(this));
            }
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
