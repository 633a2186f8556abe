package com.lornenia.extranet.android.view.fragments.statistics;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * The toolbar menu icon: openDrawer runs when isDrawerOpen is false for the navigation view,
 * otherwise closeDrawers.
 */
class DrawerToggleListener extends DebouncedClickListener {

    final StatisticsFragment f;

    DrawerToggleListener(StatisticsFragment f) {
        this.f = f;
    }

    @Override
    protected void onDebouncedClick(View v) {
        if (!f.getDrawerLayout().isDrawerOpen(f.getNavigationView()))
            f.getDrawerLayout().openDrawer(f.getNavigationView());
        else
            f.getDrawerLayout().closeDrawers();
    }
}
