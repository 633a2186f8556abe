/*
 * Handles a tap on one of the two date fields of the bulk price form: it logs an analytics event
 * for that field, then asks the fragment to open the date picker for it.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DateFieldClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment fragment;
    /**
     * True for the from-date field and false for the to-date field; it picks both the analytics
     * event and which picker the fragment opens.
     */
    final boolean isFromDate;


    DateFieldClickListener(final PriceBulkUpdateFragment fragment, final boolean isFromDate) {
        this.fragment = fragment;
        this.isFromDate = isFromDate;
    }


    @Override
    protected void onDebouncedClick(final View anchor) {
        // A new Handler binds to the calling thread's looper, here the UI thread that delivers the
        // click.
        Analytics.track(new Handler(), isFromDate ? EventType.PRICE_BULK_FROM_DATE : EventType.PRICE_BULK_TO_DATE, null);
        fragment.showDatePicker(isFromDate);
    }

}
