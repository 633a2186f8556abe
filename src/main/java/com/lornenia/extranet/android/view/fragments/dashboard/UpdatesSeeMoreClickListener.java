package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.updates.NewsAndUpdatesFragment;

/**
 * See-more action of the updates card; each debounced click opens a new NewsAndUpdatesFragment.
 */
class UpdatesSeeMoreClickListener extends DebouncedClickListener {
    final UpdatesCardAdapter adapter;

    UpdatesSeeMoreClickListener(UpdatesCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showFragment(adapter.fragment.getMainActivity(), new NewsAndUpdatesFragment());
    }
}
