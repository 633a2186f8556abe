/*
 * Receives the edit-name dialog's result, stores it as the logged-in user in the session
 * preferences, and refreshes the name entry on the account screen. A result that is not a User is
 * logged as a warning and ignored, so neither the session nor the screen changes.
 */
package com.lornenia.extranet.android.view.fragments.account;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.model.users.User;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.dialogs.AccountNameDialog;

class EditNameDialogListener implements AccountNameDialog.ResultListener {
    final EditNameClickListener clickListener;

    EditNameDialogListener(EditNameClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Object result) {
        try {
            final User updatedUser = (User) result;
            SessionPreferences preferences =
                    ExtranetApplication.instance.getComponent();
            // Replaces the user inside the existing logged-user object. The next line passes that
            // same object back to setLoggedUser so the change is saved and not just kept in
            // memory.
            preferences.getLoggedUser().setUser(updatedUser);
            //Saving user
            preferences.setLoggedUser(preferences.getLoggedUser());
            //Updating UI
            if (clickListener.fragment.nameEntry != null) {
                // The text is read back from the preferences after saving, not from updatedUser
                // directly, so the entry shows what the session now holds.
                clickListener.fragment.nameEntry.setSecondLine(preferences.getLoggedUser()
                        .getUser().getFullname());
            }
        } catch (ClassCastException e) {
            // The cast above is the only statement that can raise this exception. If it fails, the
            // session and the UI are left untouched.
            AppLog.logWarning(clickListener.fragment.tag,
                    "Failed to cast EditDialog success response to User " + "object.");
        }
    }
}
