/*
 * Debounced handler for the toolbar navigation icon. It opens the navigation drawer when that
 * drawer is closed, and otherwise closes every open drawer.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ToolbarNavigationListener extends DebouncedClickListener {
    final ReservationsFragment fragment;

    ToolbarNavigationListener(ReservationsFragment fragment) {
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
