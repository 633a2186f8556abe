/*
 * Retry button for a failed hotel summary request: it switches the state view to LOADING and asks
 * the fragment to load the hotel again, and the load's callbacks then set CONTENT or ERROR.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class RetryEmptyClickListener extends DebouncedClickListener {

    final MultiStateListener listener;

    RetryEmptyClickListener(MultiStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(View v) {
            listener.fragment.tabStateView.setViewState(MultiStateView.ViewState.LOADING, null);
            listener.fragment.loadHotel();
        }
    }
