/*
 * Clears the password error when the email field gains focus and the email error when it loses
 * focus, then passes the event on to the listener the field had before.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

class EmailFocusChangeListener implements View.OnFocusChangeListener {
    final LoginFragment owner;

    EmailFocusChangeListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean gained) {
        if (gained) {
            owner.passwordLayout.setError(null);
        } else {
            owner.emailLayout.setError(null);
        }

        if (owner.originalEmailFocusListener != null) {
            owner.originalEmailFocusListener.onFocusChange(view, gained);
        }
    }
}
