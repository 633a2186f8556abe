/*
 * Exposes the fragment's bulk rate map and currentDate (returned by getCurrency) to the bulk and
 * detail screens as a PriceBulkSource. It reads the fields on each call, so data from later pages
 * shows up without rebuilding it.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkSource;
import com.lornenia.extranet.android.view.fragments.price.bulk.SimplePriceBulkRate;

import java.util.List;
import java.util.Map;

class PriceBulkDataProvider implements PriceBulkSource {

    final RoomPriceSelectionFragment fragment;

    PriceBulkDataProvider(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Map<String, List<SimplePriceBulkRate>> getRatesByRoom() {
        return fragment.bulkRatesByDate;
    }

    @Override
    public String getCurrency() {
        return fragment.currentDate;
    }
}
