/*
 * Finishes the given MainActivity when the dialog it listens to is cancelled, as happens with
 * MainActivity's Play services error dialog.
 */
package com.lornenia.extranet.android.view.activities;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    FinishOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
