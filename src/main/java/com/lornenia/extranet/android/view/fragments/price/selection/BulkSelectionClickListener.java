/*
 * Opens the bulk price update screen from the fragment's floating button and records an analytics
 * event. It reads the fragment's shared bulk provider and listener, so taps before any data is
 * ready do nothing.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkUpdateFragment;

class BulkSelectionClickListener extends DebouncedClickListener {

    final RoomPriceSelectionFragment fragment;

    BulkSelectionClickListener(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(final View v) {
        // The provider is created only at the end of onActivityCreated, and its rate map stays
        // null until the first non-empty page is built, so early taps return here without
        // navigating or tracking.
        if (fragment.bulkDataProvider == null || fragment.bulkDataProvider.getRatesByRoom() == null || fragment.bulkDataProvider.getCurrency() == null) return;
        // Go to bulk selection
        final PriceBulkUpdateFragment priceUpdateFragment = PriceBulkUpdateFragment.newInstance(
                fragment.bulkDataProvider, fragment.bulkUpdateListener, null, -1);
        FragmentNavigator.showFragment(fragment.getMainActivity(), priceUpdateFragment);

        // Tracking
        Analytics.track(new Handler(), EventType.PRICE_OPEN_BULK_SELECTION, null);
    }
}
