/*
 * Holds the day number label, weekday label and availability entry view of one month row. They are
 * found once by id when the row is inflated, so binding and the update callbacks reach them
 * directly without further lookups.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class AvailabilityViewHolder extends RecyclerView.ViewHolder {
    public CustomTextView dayLabel;
    public CustomTextView weekDayLabel;
    public AvailabilityEntryView entryView;

    public AvailabilityViewHolder(View view) {
        super(view);
        dayLabel = (CustomTextView) view.findViewById(R.id.day);
        weekDayLabel = (CustomTextView) view.findViewById(R.id.week_day);
        entryView = (AvailabilityEntryView) view.findViewById(R.id.availabilityEntry);
    }
}
