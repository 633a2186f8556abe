/*
 * Handles the settings toolbar's back arrow. Each debounced click forwards to the main activity's
 * onBackPressed, so the arrow acts like the system back key.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackNavigationListener extends DebouncedClickListener {

    final SettingsFragment fragment;

    BackNavigationListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
