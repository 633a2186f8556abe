/*
 * Closes the rate plan popup stored on the adapter's fragment. RatePlanPopupClickListener must
 * already have created that popup, or the field is unset.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RatePlanPopupDismissClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment.RatePlanAdapter parent;


    RatePlanPopupDismissClickListener(final PriceBulkUpdateFragment.RatePlanAdapter parent) {
        this.parent = parent;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        parent.fragment.ratePlanPopup.dismiss();
    }

}
