/*
 * Debounced click handler for the from and to date entries. It logs the from-date or to-date
 * analytics event, chosen by isFrom, then asks the fragment to open its date picker for that end
 * of the range.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DatePickerClickListener extends DebouncedClickListener {
    final AvailabilityBulkUpdateFragment fragment;
    final boolean isFrom;

    DatePickerClickListener(AvailabilityBulkUpdateFragment fragment, boolean isFrom) {
        this.fragment = fragment;
        this.isFrom = isFrom;
    }

    @Override
    protected void onDebouncedClick(View v) {
        Analytics.track(new Handler(), isFrom ? EventType.AVAIL_BULK_FROM_DATE : EventType.AVAIL_BULK_TO_DATE, null);
        fragment.showDatePicker(isFrom);
    }
}
