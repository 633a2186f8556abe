/*
 * Opens the full reservations screen from the news card's action, through the fragment that the
 * card holds.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationsFragment;

class NewsSeeMoreClickListener extends DebouncedClickListener {
    final NewsCardAdapter adapter;

    NewsSeeMoreClickListener(NewsCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showFragment(adapter.fragment.getMainActivity(), new ReservationsFragment());
    }
}
