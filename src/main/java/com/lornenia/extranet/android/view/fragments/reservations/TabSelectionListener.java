/*
 * Keeps the pager in step with the tab strip and records a screen view whenever a tab is selected,
 * but only for a tab whose fragment has already been created.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.support.design.widget.TabLayout;

import com.lornenia.extranet.android.presenter.filter.ScreenName;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final ReservationsFragment fragment;

    TabSelectionListener(ReservationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // empty
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // empty
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());

        switch (tab.getPosition()) {
            case 0:
                if (fragment.pendingTabCreated) {
                    // screenLoadTracked is cleared before trackScreen so that each new selection
                    // of the tab records again; 0L is passed as the second argument.
                    fragment.screenLoadTracked = false;
                    fragment.trackScreen(ScreenName.RESERVATIONS_PENDING, 0L);
                }
                break;
            case 1:
                if (fragment.searchTabCreated) {
                    fragment.screenLoadTracked = false;
                    fragment.trackScreen(ScreenName.RESERVATIONS_SEARCH, 0L);
                }
                break;
        }
    }
}
