/*
 * Mirrors the email listener: focusing the password field clears the email error, leaving it
 * clears the password error, and the field's earlier focus listener, if any, still runs
 * afterwards.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final LoginFragment owner;

    PasswordFocusChangeListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean gained) {
        if (gained) {
            owner.emailLayout.setError(null);
        } else {
            owner.passwordLayout.setError(null);
        }

        if (owner.originalPasswordFocusListener != null) {
            owner.originalPasswordFocusListener.onFocusChange(view, gained);
        }
    }
}
