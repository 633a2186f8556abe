/*
 * Debounced click handler for the toolbar menu icon that toggles the navigation drawer: it opens
 * the drawer when the navigation view is closed and otherwise closes every open drawer.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DrawerToggleListener extends DebouncedClickListener {

    final CustomerExperienceFragment fragment;

    DrawerToggleListener(CustomerExperienceFragment fragment) {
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
