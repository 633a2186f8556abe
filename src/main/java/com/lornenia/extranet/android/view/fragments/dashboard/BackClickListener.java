/*
 * Closes the dashboard screen from the toolbar navigation icon: a debounced click makes the
 * fragment's main activity handle it as a back press.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    private final BaseDashboardFragment fragment;

    BackClickListener(BaseDashboardFragment baseDashboardFragment) {
        fragment = baseDashboardFragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
