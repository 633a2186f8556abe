/*
 * Retry button handler: after debouncing, it returns the list fragment's state view to LOADING,
 * which restarts the progress wheel through ViewStateListener, and calls loadData again.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

class RetryClickListener extends DebouncedClickListener {
    final ViewStateListener listener;

    RetryClickListener( ViewStateListener listener ) {
        super();
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick( View view ) {
        // Setting LOADING first replaces the error screen while the new attempt runs.
        listener.fragment.stateView.setViewState( MultiStateView.ViewState.LOADING, null );
        listener.fragment.loadData();
    }
}
