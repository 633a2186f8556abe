/*
 * Holds the header row of the room price list. It looks up the title TextView once at
 * construction, so each bind only sets text.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenia.extranet.android.R;

public class OccupancyHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public OccupancyHeaderViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.list_price_occupancy_title);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }
}
