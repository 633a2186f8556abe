/*
 * Writes the day picked in a date dialog into the fragment's fromDate or toDate and redraws the
 * matching date spinner, pulling the to-date forward when a new from-date would pass it.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;

class DateSetListener implements DatePickerDialog.DatePickerListener {

    final PriceBulkUpdateFragment fragment;
    final boolean isFromDate;


    DateSetListener(final PriceBulkUpdateFragment fragment, final boolean isFromDate) {
        this.fragment = fragment;
        this.isFromDate = isFromDate;
    }


    @Override
    public void onDateSet(final DatePickerDialog dialog, final int year, final int month, final String date, final int dayOfMonth) {
        if(isFromDate) {
            // The picker's month value goes into DayMonthYear unchanged, and the date string
            // argument is not used.
            fragment.fromDate = new DayMonthYear(dayOfMonth, month, year);
            // Keep the end date from falling before the new start date
            if(DateUtils.isBefore(fragment.toDate, fragment.fromDate)) {
                // Example: to-date on day 10 and new from-date on day 15 of the same month makes
                // the to-date day 15 too. Both fields then hold the same object, and the to-date
                // spinner is redrawn here because the last call only redraws the from-date one.
                fragment.toDate = fragment.fromDate;
                fragment.setupDateSpinner(false);
            }
        } else {
            fragment.toDate = new DayMonthYear(dayOfMonth, month, year);
        }
        fragment.setupDateSpinner(isFromDate);
    }

}
