/*
 * Retry action for the no-connection snackbar shown by attemptSave; tapping it runs attemptSave
 * again, which checks the network afresh.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class SnackbarRetryListener implements ActionListener {
    final AvailabilityBulkUpdateFragment fragment;

    SnackbarRetryListener(AvailabilityBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.attemptSave();
    }
}
