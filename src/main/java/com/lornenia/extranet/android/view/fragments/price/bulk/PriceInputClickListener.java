/*
 * Builds a new PriceInputDialogListener on every tap and shows it through the fragment manager.
 * That dialog reads and writes the fragment's price through this listener's fragment reference.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;

/**
 * Opens the number dialog for the bulk price. The dialog is kept in fragment.priceDialog.
 */
class PriceInputClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment fragment;


    PriceInputClickListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_INPUT, null);
        fragment.priceDialog = new PriceInputDialogListener(this);
        // show throws IllegalStateException once the activity has saved its state. The exception
        // is logged and no dialog appears, although fragment.priceDialog already holds the new
        // instance.
        try {
            fragment.priceDialog.show(fragment.getFragmentManager(), NumberInputDialog.tag);
        } catch (IllegalStateException exception) {
            AppLog.logException(fragment.tag, "Attempted to show dialog after activity state saved", exception);
        }
    }


}
