/*
 * Rx success callback for the forgot-password request. It turns loading off, clears the errors on
 * resetEmailLayout, copies the entered reset email into the success text and calls
 * animateSwitch(2, 3). An IllegalStateException raised by these fragment calls is logged rather
 * than propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class ForgotPasswordSuccessListener implements Action1 {

    final LoginFragment fragment;

    ForgotPasswordSuccessListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        try {
            fragment.setLoading(false, null);
            fragment.clearFieldErrors(fragment.resetEmailLayout);
            fragment.resetSuccessEmailText.setText(fragment.resetEmailInput.getText());
            fragment.animateSwitch(2, 3);
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "forgotPasswordSuccess: LoginFragment not attached to activity!", e);
        }
    }
}
