/*
 * RecyclerView holder for one price cell. The day, weekday and price text views are looked up
 * once, at construction, so they aren't searched for again on each bind.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class PriceViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView dayText;
    public CustomTextView weekDayText;
    public CustomTextView priceText;

    public PriceViewHolder(View view) {
        super(view);
        dayText = (CustomTextView) view.findViewById(R.id.day);
        weekDayText = (CustomTextView) view.findViewById(R.id.week_day);
        priceText = (CustomTextView) view.findViewById(R.id.price);
    }
}
