/*
 * Retry action for a failed login: it runs the whole submission again by programmatically clicking
 * passLoginButton, which it reaches through the LoginErrorListener that created it.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class LoginErrorRetryListener implements ActionListener {

    final LoginErrorListener errorHandler;

    LoginErrorRetryListener(LoginErrorListener errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onAction() {
        errorHandler.fragment.passLoginButton.performClick();
    }
}
