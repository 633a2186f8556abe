package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class RetryAnimationListener implements ViewPropertyAnimatorListener {
    final RetryActionListener retryAction;

    RetryAnimationListener(RetryActionListener retryAction) {
        this.retryAction = retryAction;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    /**
     * Retries only while isVisible(), isResumed() and isAdded() all return true. updateEntry
     * checks the network again and shows another snackbar if the device is still offline.
     */
    @Override
    public void onAnimationEnd(View view) {
        if (retryAction.adapter.fragment.isVisible() && retryAction.adapter
                .fragment
                .isResumed() && retryAction.adapter.fragment.isAdded()) {
            retryAction.adapter
                    .updateEntry(retryAction.holder, retryAction.rooms, retryAction.position);
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
