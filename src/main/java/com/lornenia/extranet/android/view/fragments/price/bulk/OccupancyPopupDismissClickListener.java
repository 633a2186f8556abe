/*
 * Closes the occupancy popup stored on the adapter's fragment. OccupancyPopupClickListener must
 * already have created that popup, or the field is unset.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class OccupancyPopupDismissClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment.OccupancyAdapter parent;


    OccupancyPopupDismissClickListener(final PriceBulkUpdateFragment.OccupancyAdapter parent) {
        this.parent = parent;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        parent.fragment.occupancyPopup.dismiss();
    }

}
