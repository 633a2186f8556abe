/*
 * Receives the date picked in a DatePickerDialog, writes it to the fragment's from or to date
 * according to isFrom, and then refreshes that spinner. When a new from date falls after the
 * current to date, the to date becomes the same object and its spinner is redrawn first, so from
 * never ends up after to.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;

class DatePickedListener implements DatePickerDialog.DatePickerListener {
    final AvailabilityBulkUpdateFragment fragment;
    final boolean isFrom;

    DatePickedListener(AvailabilityBulkUpdateFragment fragment, boolean isFrom) {
        this.fragment = fragment;
        this.isFrom = isFrom;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, String label, int day) {
        if (isFrom) {
            fragment.fromDate = new DayMonthYear(day, month, year);
            if (DateUtils.isBefore(fragment.toDate, fragment.fromDate)) {
                fragment.toDate = fragment.fromDate;
                fragment.setupDateSpinner(false);
            }
        } else {
            fragment.toDate = new DayMonthYear(day, month, year);
        }

        fragment.setupDateSpinner(isFrom);
    }
}
