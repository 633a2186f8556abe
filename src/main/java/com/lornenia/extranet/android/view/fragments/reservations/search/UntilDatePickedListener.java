/*
 * Receives the end date chosen in the picker that openDatePicker("until") opens, stores it as the
 * fragment's untilDate and shows it as dd-MM-yyyy in dark text. The picker only allowed dates from
 * fromDate up to one year ahead, so no range check happens here.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.support.v4.content.ContextCompat;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;

class UntilDatePickedListener implements DatePickerDialog.DatePickerListener {

    final SearchFragment owner;

    UntilDatePickedListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, String fromUntil, int dayOfMonth) {
        // The fromUntil argument is not used; the chosen date replaces any earlier end date.
        owner.untilDate = new DayMonthYear(dayOfMonth, monthOfYear, year);
        owner.untilInput.setTextWithColor(DateUtils.formatDate(owner.untilDate, "dd-MM-yyyy"), ContextCompat.getColor(owner.getContext(), R.color.black87));
    }

}
