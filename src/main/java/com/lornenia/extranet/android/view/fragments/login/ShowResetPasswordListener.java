/*
 * Opens the reset password form from the password login form, clearing all field errors and any
 * reset email typed earlier.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ShowResetPasswordListener extends DebouncedClickListener {
    final LoginFragment owner;

    ShowResetPasswordListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.clearFieldErrors(null);
        // State 0 is the password login container and state 2 the reset one.
        owner.animateSwitch(0, 2);
        owner.resetEmailInput.setText("");
    }
}
