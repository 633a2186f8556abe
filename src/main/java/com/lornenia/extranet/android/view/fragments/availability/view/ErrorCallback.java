/*
 * Error action for an availability update request: it reports failure and the throwable to
 * onUpdateResult, which restores the row and hands the error on to UpdateResultListener.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;

import rx.functions.Action1;

class ErrorCallback implements Action1<Throwable> {
    final AvailabilityMonthAdapter adapter;
    final int rooms;
    final AvailabilityViewHolder holder;
    final int position;

    ErrorCallback(AvailabilityMonthAdapter adapter, int rooms, AvailabilityViewHolder holder, int
            position) {
        this.adapter = adapter;
        this.rooms = rooms;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void call(Throwable throwable) {
        try {
            // An IllegalStateException from onUpdateResult is logged under the fragment's tag
            // instead of escaping the callback.
            adapter.onUpdateResult(false, rooms, holder, position, throwable);
        } catch (IllegalStateException exception) {
            AppLog
                    .logException(
                            adapter.fragment.tag,
                            "onError: AvailabilityCalendarMonthViewFragment not attached to activity!",
                            exception
                    );
        }
    }
}
