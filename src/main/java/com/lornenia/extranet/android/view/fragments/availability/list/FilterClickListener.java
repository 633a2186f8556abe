/*
 * Makes the toolbar's menu icon toggle the navigation drawer. It opens the drawer when the
 * navigation view is closed and closes every drawer otherwise.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class FilterClickListener extends DebouncedClickListener {
    final AvailabilityListFragment fragment;

    FilterClickListener(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        if (!fragment.getDrawerLayout().isDrawerOpen(fragment.getNavigationView())) {
            fragment.getDrawerLayout().openDrawer(fragment.getNavigationView());
        } else {
            fragment.getDrawerLayout().closeDrawers();
        }
    }
}
