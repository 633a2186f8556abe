/*
 * Receives the start date chosen in the picker that openDatePicker("from") opens, stores it on the
 * fragment and shows it as dd-MM-yyyy in dark text.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.support.v4.content.ContextCompat;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;

class FromDatePickedListener implements DatePickerDialog.DatePickerListener {

    final SearchFragment owner;

    FromDatePickedListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, String fromUntil, int dayOfMonth) {
        // The fromUntil argument is not used; the picker's numbers go straight into DayMonthYear
        // in the numbering the picker delivers.
        owner.fromDate = new DayMonthYear(dayOfMonth, monthOfYear, year);
        owner.fromInput.setTextWithColor(DateUtils.formatDate(owner.fromDate, "dd-MM-yyyy"), ContextCompat.getColor(owner.getContext(), R.color.black87));
        // An end date already picked was bounded by the old start date, so it is dropped and the
        // placeholder is shown again; submitSearch then refuses until a new end date is picked.
        if (owner.untilDate != null) {
            owner.untilInput.setTextWithColor(owner.getString(R.string.reservations_all_end_date), ContextCompat.getColor(owner.getContext(), R.color.black12));
            owner.untilDate = null;
        }
    }

}
