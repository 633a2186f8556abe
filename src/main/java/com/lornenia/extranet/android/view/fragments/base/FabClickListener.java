/*
 * Sends floating action button clicks that reach onDebouncedClick to the month pager fragment's
 * onFabClick.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class FabClickListener extends DebouncedClickListener {
    final MonthPagerFragment fragment;

    FabClickListener(MonthPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View v) {
        fragment.onFabClick();
    }
}
