/*
 * Rx error callback for the step after login. It casts the value to Throwable and has the fragment
 * show the error with a PostLoginErrorRetryListener, whose retry restarts info loading rather than
 * the whole login. An IllegalStateException from showing the error is logged rather than
 * propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class PostLoginErrorListener implements Action1 {

    final LoginFragment fragment;

    PostLoginErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onPostLoginError((Throwable) o);
    }

    public void onPostLoginError(Throwable throwable) {
        try {
            fragment.showError(throwable, new PostLoginErrorRetryListener(this));
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "postLoginError: LoginFragment not attached to activity!", e);
        }
    }
}
