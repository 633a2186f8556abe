/*
 * Used as the error button only in the "no room types" case. It sends the user to the home screen
 * through FragmentNavigator instead of retrying.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.view.View;

import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

/**
 * Holds the state listener rather than the fragment and reaches the fragment through it.
 */
class EmptyBackClickListener extends DebouncedClickListener {
    final StateChangeListener stateListener;

    EmptyBackClickListener(StateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showHome(stateListener.fragment.getMainActivity());
    }
}
