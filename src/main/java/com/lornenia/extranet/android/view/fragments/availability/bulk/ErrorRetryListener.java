/*
 * Snackbar retry action for a failed update: it reaches the fragment through the error handler
 * that made it and calls attemptSave again.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class ErrorRetryListener implements ActionListener {
    final UpdateErrorHandler handler;

    ErrorRetryListener(UpdateErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAction() {
        handler.fragment.attemptSave();
    }
}
