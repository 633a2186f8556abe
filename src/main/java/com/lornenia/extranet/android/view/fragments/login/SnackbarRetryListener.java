/*
 * Retry action of the form error snackbar, clicking the login button of whichever form isLoggedIn
 * selects.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

class SnackbarRetryListener implements View.OnClickListener {
    final LoginFragment owner;

    SnackbarRetryListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginFragment.isLoggedIn()) {
            owner.noPassLoginButton.performClick();
        } else {
            owner.passLoginButton.performClick();
        }

        owner.clearFieldErrors(owner.passwordInput);
        // emailInput is an EditText, not a TextInputLayout, so this call clears the errors of all
        // three layouts.
        owner.clearFieldErrors(owner.emailInput);
    }
}
