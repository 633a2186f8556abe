/*
 * Toggles the navigation drawer from the toolbar's menu icon. It opens the drawer when the
 * navigation view is closed; otherwise it closes every open drawer.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DrawerToggleClickListener extends DebouncedClickListener {

    final RoomPriceSelectionFragment fragment;

    DrawerToggleClickListener(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(final View v) {
        if (!fragment.getDrawerLayout().isDrawerOpen(fragment.getNavigationView())) {
            fragment.getDrawerLayout().openDrawer(fragment.getNavigationView());
        } else {
            fragment.getDrawerLayout().closeDrawers();
        }
    }
}
