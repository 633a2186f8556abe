package com.lornenia.extranet.android.view.fragments.reservations;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;

/**
 * The toolbar's back arrow of the reservation detail and search results screens acts like the
 * system back key.
 */
public class BackClickListener extends DebouncedClickListener {

    private final BaseFragment fragment;

    public BackClickListener(final BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    protected void onDebouncedClick(final View v) {
        fragment.getMainActivity().onBackPressed();
    }
}
