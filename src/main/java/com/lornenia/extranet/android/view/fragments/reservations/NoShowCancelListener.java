/*
 * Negative-button handler of the no-show dialog. It only dismisses the dialog. The dialog's
 * NoShowDismissListener then clears actionInProgress.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.content.DialogInterface;

/**
 * No-show cancel dialog listener.
 */
class NoShowCancelListener implements DialogInterface.OnClickListener {
    final NoShowClickHandler handler;

    NoShowCancelListener(final NoShowClickHandler clickHandler) {
        handler = clickHandler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
