/*
 * Toolbar menu handler set by the fragment's configureToolbar. Any menu item click logs the save
 * analytics event and calls attemptSave, then returns true to mark the click as consumed.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;

class SaveMenuListener implements Toolbar.OnMenuItemClickListener {
    final AvailabilityBulkUpdateFragment fragment;

    SaveMenuListener(AvailabilityBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Analytics.track(new Handler(), EventType.AVAIL_BULK_SAVE, null);
        fragment.attemptSave();
        return true;
    }
}
