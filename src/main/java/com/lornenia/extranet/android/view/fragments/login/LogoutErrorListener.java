/*
 * Rx error callback for logout. It casts the value to Throwable and only logs a verbose message;
 * the throwable is otherwise unused and nothing is shown to the user.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

final class LogoutErrorListener implements Action1 {

    @Override
    public void call(Object o) {
        this.onLogoutError((Throwable) o);
    }

    public void onLogoutError(Throwable throwable) {
        AppLog.logVerbose(LoginFragment.TAG, "User Logout Error");
    }
}
