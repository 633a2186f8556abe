/*
 * Handles a tap on the name entry's edit icon. It creates a new EditNameDialog, stores it in the
 * fragment, attaches an EditNameDialogListener, and shows the dialog through the activity's
 * support fragment manager.
 */
package com.lornenia.extranet.android.view.fragments.account;

import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class EditNameClickListener extends DebouncedClickListener {
    final AccountFragment fragment;
    final SessionPreferences preferences;

    EditNameClickListener(AccountFragment fragment, SessionPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // The dialog is stored on the fragment before it is shown, so
        // AccountFragment.onBackPressed can hide its keyboard later.
        fragment.editNameDialog = new EditNameDialog(this);
        fragment.editNameDialog.setListener(new EditNameDialogListener(this));
        //checks for illegalStateException, can occur when the dialog is shown after the
        // activity state has been saved
        try {
            fragment.editNameDialog.show(fragment.getActivity().getSupportFragmentManager(),
                    "EDIT_NAME_TAG");
        } catch (IllegalStateException e) {
            // If showing the dialog fails, the exception is only logged. The dialog stays in the
            // fragment field and is simply not shown.
            AppLog.logException(fragment.tag, "Attempted to show dialog "
                    + "after activity state saved", e);
        }
    }
}
