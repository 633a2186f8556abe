/*
 * Applies a tapped row of the occupancy popup: it stores the occupancy at that position as the
 * fragment's selection, copies the row's text onto the spinner and closes the popup.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;

class OccupancySelectClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment.OccupancyAdapter parent;
    final int position;
    /**
     * Row views of the tapped item. The spinner label is copied from the message text, so it
     * matches what the row showed.
     */
    final MessageViews holder;


    OccupancySelectClickListener(final PriceBulkUpdateFragment.OccupancyAdapter parent, final int position,
                                 final MessageViews holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        parent.fragment.selectedOccupancy = parent.occupancies.get(position);
        parent.fragment.occupancySpinner.setSpinnerText(holder.message.getText().toString());
        parent.fragment.occupancyPopup.dismiss();
    }

}
