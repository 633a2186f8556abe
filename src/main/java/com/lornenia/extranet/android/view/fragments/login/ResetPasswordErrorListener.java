/*
 * Rx error callback for the password-reset request that turns loading off and sets an error on
 * resetEmailLayout. Only an ExtranetServerException with status 400 shows server text: the first
 * entry of its error list when that list is non-empty, otherwise the error's own message. Any
 * other status or exception type gets a fixed generic message. An IllegalStateException while
 * updating the fragment is logged rather than propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.exceptions.errors.ExtranetError;
import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class ResetPasswordErrorListener implements Action1 {

    final LoginFragment fragment;

    ResetPasswordErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onResetPasswordError((Throwable) o);
    }

    public void onResetPasswordError(Throwable throwable) {
        try {
            fragment.setLoading(false, null);
            AppLog.logVerbose(LoginFragment.TAG, "Reset Password Error");
            if (throwable instanceof ExtranetServerException) {
                if (((ExtranetServerException) throwable).getStatusCode() == 400) {
                    ExtranetError extranetError = ((ExtranetServerException) throwable).getError();
                    // Examples: a 400 whose list holds two entries shows only the first entry's
                    // message; a 400 with an empty list falls back to getMessage(); a 500 shows
                    // the generic text.
                    if (!extranetError.getErrors().isEmpty()) {
                        fragment.resetEmailLayout.setError(extranetError.getErrors().get(0).getMessage());
                    } else {
                        fragment.resetEmailLayout.setError(extranetError.getMessage());
                    }
                } else {
                    fragment.resetEmailLayout.setError("Something went wrong, please try again");
                }
            } else {
                fragment.resetEmailLayout.setError("Something went wrong, please try again");
            }
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "forgotPasswordError: LoginFragment not attached to activity!", e);
        }
    }
}
