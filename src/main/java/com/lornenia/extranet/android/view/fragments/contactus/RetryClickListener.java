/*
 * Retry handler for the contact error view. A click that reaches onDebouncedClick reaches the
 * fragment through the state listener and reloads the contacts.
 */
package com.lornenia.extranet.android.view.fragments.contactus;

import android.view.View;

import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final ContactStateListener stateListener;

    RetryClickListener(ContactStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // LOADING is set first so the wheel spins, and offline loads switch it straight back to
        // ERROR.
        stateListener.fragment.stateView.setViewState(MultiStateView.ViewState.LOADING, null);
        stateListener.fragment.loadContacts();
    }
}
