/*
 * Goes back from the reset password form to the password login form, clearing every field error
 * and both login inputs.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ResetPasswordBackListener extends DebouncedClickListener {
    final LoginFragment owner;

    ResetPasswordBackListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        owner.animateSwitch(2, 0);
        // Passing null makes clearFieldErrors clear all three layouts.
        owner.clearFieldErrors(null);
        owner.emailInput.setText("");
        owner.passwordInput.setText("");
    }
}
