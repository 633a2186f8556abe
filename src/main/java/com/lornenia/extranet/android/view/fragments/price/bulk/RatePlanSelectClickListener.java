/*
 * Applies a tapped rate plan row: it stores the plan as the fragment's selection, copies the row's
 * text onto the spinner, then resets and rebuilds the occupancy choice for that plan before
 * closing the popup.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;

class RatePlanSelectClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment.RatePlanAdapter parent;
    final int position;
    final MessageViews holder;


    RatePlanSelectClickListener(final PriceBulkUpdateFragment.RatePlanAdapter parent, final int position,
                                final MessageViews holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        parent.fragment.selectedRatePlan = parent.ratePlans.get(position);
        parent.fragment.ratePlanSpinner.setSpinnerText(holder.message.getText().toString());
        // Occupancies come from the chosen plan, so the earlier occupancy choice is cleared to -1
        // and the occupancy spinner is rebuilt from the new plan's list.
        parent.fragment.selectedOccupancy = -1;
        parent.fragment.setupOccupancySpinner(parent.fragment.selectedRatePlan.getOccupancies());
        parent.fragment.ratePlanPopup.dismiss();
    }

}
