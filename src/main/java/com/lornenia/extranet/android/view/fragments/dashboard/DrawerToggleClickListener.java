/*
 * Toggles the navigation drawer from the dashboard's toolbar icon, opening it when it is closed
 * and otherwise closing every drawer; clicks pass through the debounced base class.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DrawerToggleClickListener extends DebouncedClickListener {
    final DashboardFragment fragment;

    DrawerToggleClickListener(DashboardFragment fragment) {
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
