/*
 * Wraps the platform date picker dialog in a support DialogFragment. newInstance puts the dates
 * and the label in the fragment arguments, onCreateDialog reads them back to open the picker on
 * the initial date within the optional bounds, and onDateSet passes the confirmed date on to the
 * listener.
 */
package com.lornenia.extranet.android.view.components.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.lornenia.extranet.android.util.datetime.DayMonthYear;

import java.util.Calendar;

/**
 * A calendar date picker bounded by a minimum and a maximum date. On confirm it calls its listener
 * once with the picked date (month 0-based) and the label it was created with.
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    public interface DatePickerListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, String label, int dayOfMonth);
    }

    private DayMonthYear initialDate;
    private DayMonthYear minDate;
    private DayMonthYear maxDate;
    private DatePickerListener listener;
    private String label;

    public static DatePickerDialog newInstance(DayMonthYear initialDate, DayMonthYear minDate, DayMonthYear maxDate,
                                               DatePickerListener listener, String label) {
        DatePickerDialog dialog = new DatePickerDialog();
        // The listener is kept only in a field, so a dialog the framework recreates has none and a
        // confirm then calls nothing.
        dialog.listener = listener;
        // The dates and the label travel in the arguments, so a dialog that the framework
        // recreates still has them.
        Bundle args = new Bundle();
        args.putParcelable("initialDate", initialDate);
        args.putParcelable("minDate", minDate);
        args.putParcelable("maxDate", maxDate);
        args.putString("label", label);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        initialDate = args.getParcelable("initialDate");
        minDate = args.getParcelable("minDate");
        maxDate = args.getParcelable("maxDate");
        label = args.getString("label");
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), this,
                initialDate.getYear(), initialDate.getMonth(), initialDate.getDay());
        if (minDate != null) {
            // Midnight at the start of the minimum day.
            dialog.getDatePicker().setMinDate(toMillis(minDate, 0));
        }
        if (maxDate != null) {
            // One day after the maximum, minus 1 ms, is the last millisecond of the maximum day,
            // so that whole day stays selectable.
            dialog.getDatePicker().setMaxDate(toMillis(maxDate, 1) - 1);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            listener.onDateSet(this, year, month, label, dayOfMonth);
        }
    }

    private static long toMillis(DayMonthYear date, int daysAfter) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so set() gives local midnight; a day past the month's
        // end rolls over (31 January + 1 gives 1 February).
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth(), date.getDay() + daysAfter);
        return calendar.getTimeInMillis();
    }
}
