/*
 * Sends the user to the home screen when they tap the button on the empty-result state. It reaches
 * the fragment through the MultiStateChangeListener that created it.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class EmptyBackClickListener extends DebouncedClickListener {

    final MultiStateChangeListener listener;

    EmptyBackClickListener(final MultiStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showHome(listener.fragment.getMainActivity());
    }
}
