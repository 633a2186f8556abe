/*
 * Handles the toolbar menu: any item tap logs the save event and then calls the fragment's
 * startSave.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;

/**
 * The toolbar save item hands off to startSave.
 */
class SaveMenuItemListener implements Toolbar.OnMenuItemClickListener {

    final PriceBulkUpdateFragment fragment;


    SaveMenuItemListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_SAVE, null);
        fragment.startSave();
        // Returning true tells the toolbar the click was handled. The item is never checked, so
        // every menu item ends up here.
        return true;
    }

}
