/*
 * Retry action of the error snackbar shown after a failed update. It calls updateEntry again with
 * the same holder, rooms and position, so the network check and fade run anew.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class RetryDialogListener implements ActionListener {
    final UpdateResultListener updateListener;

    RetryDialogListener(UpdateResultListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onAction() {
        updateListener
                .adapter
                .updateEntry(updateListener.holder, updateListener.rooms, updateListener.position);
    }
}
