/*
 * Ends the login button animation started by startLoginProgress. If the fragment is still visible,
 * added and resumed, it sends the typed email and password as a LoginRequest, with the fragment's
 * success and error actions as callbacks.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.os.Bundle;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.rest.requests.authentication.LoginRequest;

class LoginClickListener implements ViewPropertyAnimatorListener {
    final LoginFragment owner;

    LoginClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(View view) {
        //No op
    }

    @Override
    public void onAnimationEnd(View view) {
        //Sends the credentials only if the fragment checks pass.
        if (!owner.isVisible() || !owner.isAdded() || !owner.isResumed()) {
            return;
        }

        final Bundle params = new Bundle();
        params.putString("bundle_username", owner.emailInput.getText().toString());
        params.putString("bundle_password", owner.passwordInput.getText().toString());

        // The new request replaces whatever the fragment's request field held before.
        owner.request = new LoginRequest();

        //Check network connectivity and execute the request.
        if (!ExtranetApplication.instance.checkNetworkAndRun(
                owner.getMainActivity().getRootLayout(), owner.request.setParams(params),
                owner.loginSuccessAction(), owner.loginErrorAction())) {
            // When checkNetworkAndRun returns false, the buttons are enabled again so login can be
            // tapped once more.
            owner.setButtonsEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        //No op
    }

}
