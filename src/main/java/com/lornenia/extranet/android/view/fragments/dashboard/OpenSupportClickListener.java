/*
 * Opens the statistics screen when the pageviews card is clicked, through the dashboard's main
 * activity.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.statistics.StatisticsFragment;

class OpenSupportClickListener extends DebouncedClickListener {
    final DashboardFragment fragment;

    OpenSupportClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showFragment(fragment.getMainActivity(), new StatisticsFragment());
    }
}
