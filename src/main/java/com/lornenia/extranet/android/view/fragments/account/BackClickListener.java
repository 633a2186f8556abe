/*
 * A debounced toolbar navigation click that makes the account screen behave as if the device back
 * button had been pressed, by calling the main activity's onBackPressed.
 */
package com.lornenia.extranet.android.view.fragments.account;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    final AccountFragment fragment;

    BackClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
