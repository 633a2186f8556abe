package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class RetryAnimationListener implements ViewPropertyAnimatorListener {
    final RetryActionListener retryAction;

    RetryAnimationListener(RetryActionListener retryAction) {
        this.retryAction = retryAction;
    }

    @Override
    public void a(View view) {

    }

    /**
     * Retries only while t(), s() and q() all return true. updateEntry checks the network again
     * and shows another snackbar if the device is still offline.
     */
    @Override
    public void b(View view) {
        if (retryAction.adapter.fragment.t() && retryAction.adapter
                .fragment
                .s() && retryAction.adapter.fragment.q()) {
            retryAction.adapter
                    .updateEntry(retryAction.holder, retryAction.rooms, retryAction.position);
        }
    }

    @Override
    public void c(View view) {

    }
}
