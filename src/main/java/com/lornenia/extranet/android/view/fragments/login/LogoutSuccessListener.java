/*
 * Rx success callback for logout that ignores the emitted value and only logs a verbose message.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

final class LogoutSuccessListener implements Action1 {

    @Override
    public void call(Object o) {
        AppLog.logVerbose(LoginFragment.TAG, "User Logout Success");
    }

}
