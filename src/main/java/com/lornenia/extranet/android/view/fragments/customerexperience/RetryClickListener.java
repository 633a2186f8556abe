/*
 * Retry button for the no-connection error. It shows LOADING first, which spins the wheel and
 * hides the tabs, then calls loadHotel, which goes straight back to ERROR if the device is still
 * offline.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class RetryClickListener extends DebouncedClickListener {

    final MultiStateListener listener;

    RetryClickListener(MultiStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(View v) {
            listener.fragment.tabStateView.setViewState(MultiStateView.ViewState.LOADING, null);
            listener.fragment.loadHotel();
        }
    }
