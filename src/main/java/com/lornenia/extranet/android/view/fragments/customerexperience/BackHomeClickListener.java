/*
 * Debounced click handler for the error screen's back-to-home button, which MultiStateListener
 * sets when the hotel has no reviews score; it reaches the fragment's main activity through that
 * listener and shows the home screen.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class BackHomeClickListener extends DebouncedClickListener {

    final MultiStateListener listener;

    BackHomeClickListener(MultiStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showHome(listener.fragment.getMainActivity());
    }
}
