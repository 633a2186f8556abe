/*
 * Exposes the list fragment's bulk models and hotel id to the bulk update screen. Both getters
 * read the fragment fields at call time, so they always reflect the most recent load.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import com.lornenia.extranet.android.view.fragments.availability.bulk.SimpleAvailabilityBulkModel;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkSource;

import java.util.List;

class BulkSourceImpl implements AvailabilityBulkSource {
    final AvailabilityListFragment fragment;

    BulkSourceImpl(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<SimpleAvailabilityBulkModel> getModels() {
        return fragment.bulkModels;
    }

    @Override
    public String getTitle() {
        return fragment.hotelId;
    }
}
