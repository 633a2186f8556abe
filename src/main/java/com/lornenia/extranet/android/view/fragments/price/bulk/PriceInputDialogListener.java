/*
 * Number dialog for the bulk price. It reads and writes the price on the fragment, which it
 * reaches through the PriceInputClickListener that made it.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Handler;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;

public class PriceInputDialogListener extends NumberInputDialog {

    final PriceInputClickListener parent;


    PriceInputDialogListener(final PriceInputClickListener parent) {
        this.parent = parent;
    }


    @Override
    protected Double getInitialValue() {
        // A price of 0 or less counts as unset, so null is returned instead of a starting number.
        return parent.fragment.price > 0 ? parent.fragment.price : null;
    }


    @Override
    protected void onNumberSelected(final double number) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_INPUT_DONE, null);
        // Once the number is stored, the price spinner is redrawn and the form is enabled again.
        parent.fragment.price = number;
        parent.fragment.setupPriceSpinner();
        parent.fragment.setFormEnabled(true);
    }

}
