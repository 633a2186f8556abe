/*
 * Success action for an availability update request: it reports success with the chosen room count
 * to onUpdateResult, which writes the count into the model and row before the confirmation
 * snackbar.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;

import rx.functions.Action1;

class SuccessCallback implements Action1<Object> {
    final AvailabilityMonthAdapter adapter;
    final int rooms;
    final AvailabilityViewHolder holder;
    final int position;

    SuccessCallback(AvailabilityMonthAdapter adapter, int rooms, AvailabilityViewHolder holder, int position) {
        this.adapter = adapter;
        this.rooms = rooms;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void call(Object o) {
        try {
            // A null throwable is passed because only the failure path uses one; an
            // IllegalStateException is logged rather than rethrown.
            adapter
                    .onUpdateResult(true, rooms, holder, position, null);
        } catch (IllegalStateException exception) {
            AppLog
                    .logException(
                            adapter.fragment.tag,
                            "onSuccess: AvailabilityCalendarMonthViewFragment not attached" +
                                    " to activity!",
                            exception
                    );
        }
    }
}
