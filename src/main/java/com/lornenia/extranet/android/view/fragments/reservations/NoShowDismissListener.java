/*
 * Clears actionInProgress whenever the no-show dialog is dismissed, by either button or by
 * cancelling it, so the detail actions accept clicks again.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.content.DialogInterface;

/**
 * No-show dismiss dialog listener.
 */
class NoShowDismissListener implements DialogInterface.OnDismissListener {
    final NoShowClickHandler handler;

    NoShowDismissListener(final NoShowClickHandler clickHandler) {
        handler = clickHandler;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        handler.fragment.actionInProgress = false;
    }
}
