/*
 * Retry handler for a list's error view: it switches the state view to LOADING first and then asks
 * the fragment to load its data again.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class RetryClickListener extends DebouncedClickListener {
    final ViewStateChangeListener host;

    RetryClickListener(ViewStateChangeListener host) {
        this.host = host;
    }

    @Override
    protected void onDebouncedClick(View v) {
        host.fragment.stateView.setViewState(MultiStateView.ViewState.LOADING);
        host.fragment.loadData();
    }
}
