/*
 * Debounced handler for the toolbar's close icon on the bulk price form: a tap forwards a back
 * press to the owning fragment's main activity.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class CloseClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment owner;

    CloseClickListener(PriceBulkUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.getMainActivity().onBackPressed();
    }
}
