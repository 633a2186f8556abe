/*
 * Opens the bulk availability update screen from the list's floating button. This happens only
 * when the bulk source exists, has models, and has a title (the hotel id). When the screen opens,
 * an analytics event for opening bulk selection is tracked.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkUpdateFragment;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BulkSelectClickListener extends DebouncedClickListener {
    final AvailabilityListFragment fragment;

    BulkSelectClickListener(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // bulkSource is null before onActivityCreated has run, and its title is null until the
        // first request is prepared. If any condition fails, the click does nothing.
        if (fragment.bulkSource != null
                && !fragment.bulkSource.getModels().isEmpty()
                && fragment.bulkSource.getTitle() != null) {
            AvailabilityBulkUpdateFragment bulkFragment =
                    AvailabilityBulkUpdateFragment.newInstance(fragment.bulkSource,
                            fragment.bulkListener, false);
            // The current source and result listener are passed in, so the bulk screen reports
            // back through BulkResultListener.
            FragmentNavigator.showFragment(fragment.getMainActivity(), bulkFragment);
            Analytics.track(new Handler(), EventType.AVAIL_OPEN_BULK_SELECTION, null);
        }
    }
}
