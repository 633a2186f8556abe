/*
 * Retry action for the offline snackbar: it keeps the view, request and callbacks from a
 * checkNetworkAndRun call that found no network, and on each click delivered through
 * onDebouncedClick it replays that call on the stored application.
 */
package com.lornenia.extranet.android;

import android.view.View;

import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

import rx.functions.Action1;

class NetworkCheckClickListener extends DebouncedClickListener {
    final ExtranetApplication app;
    final View view;
    final BaseRequest request;
    final Action1 onSuccess;
    final Action1 onError;
    NetworkCheckClickListener(ExtranetApplication app,
                              final View view,
                              final BaseRequest request,
                              final Action1 onSuccess,
                              final Action1 onError) {
        this.app = app;
        this.view = view;
        this.request = request;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Passes the stored view, not the clicked one, so a new snackbar anchors where the first
        // did.
        app.checkNetworkAndRun(view, request, onSuccess, onError);
    }
}
