package com.lornenia.extranet.android.view.fragments.statistics;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * The toolbar menu icon: openDrawer runs when isDrawerOpen is false for the navigation view,
 * otherwise closeDrawers.
 */
class DrawerToggleListener extends DebouncedClickListener {

    final StatisticsFragment fragment;

    DrawerToggleListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        if (!fragment.getDrawerLayout().isDrawerOpen(fragment.getNavigationView()))
            fragment.getDrawerLayout().openDrawer(fragment.getNavigationView());
        else
            fragment.getDrawerLayout().closeDrawers();
    }
}
