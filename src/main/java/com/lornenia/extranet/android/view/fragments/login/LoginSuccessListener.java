/*
 * Rx success callback for login. It stores the returned LoggedUser in the application component,
 * switches the progress dialog message to the information-loading text and starts the fragment's
 * info loading. An IllegalStateException, such as getString on a detached fragment, is logged
 * rather than propagated.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class LoginSuccessListener implements Action1 {

    final LoginFragment fragment;

    LoginSuccessListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onLoginSuccess((LoggedUser) o);
    }

    public void onLoginSuccess(LoggedUser loggedUser) {
        try {
            // The user is stored before getString runs, so a detach failure at getString still
            // leaves the user saved in the component.
            ExtranetApplication.instance.getComponent().setLoggedUser(loggedUser);
            fragment.progressDialog.setMessage(fragment.getString(R.string.form_login_get_information_message));
            fragment.startLoadingInfo();
        } catch (IllegalStateException e) {
            AppLog.logException(LoginFragment.TAG, "loginSuccess: LoginFragment not attached to activity!", e);
        }
    }
}
