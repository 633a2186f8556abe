/*
 * Rx error callback for login. It casts the value to Throwable and has the fragment show the error
 * with a LoginErrorRetryListener, whose retry clicks the login button again. An
 * IllegalStateException from showing the error is logged rather than propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class LoginErrorListener implements Action1 {

    final LoginFragment fragment;

    LoginErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onLoginError((Throwable) o);
    }

    public void onLoginError(Throwable throwable) {
        try {
            fragment.showError(throwable, new LoginErrorRetryListener(this));
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "loginError: LoginFragment not attached to activity!", e);
        }
    }
}
