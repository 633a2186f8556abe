/*
 * Ends the 850 ms reset button animation started by ForgotPasswordClickListener and reads the
 * fragment through that listener. When the fragment is visible, added and resumed, it sends the
 * reset email as a ForgotPasswordRequest with the fragment's success and error actions.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.os.Bundle;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.rest.requests.authentication.ForgotPasswordRequest;

class ResetPasswordAnimationListener implements ViewPropertyAnimatorListener {

    final ForgotPasswordClickListener resetPasswordListener;

    ResetPasswordAnimationListener(final ForgotPasswordClickListener listener) {
        resetPasswordListener = listener;
    }

    @Override
    public void onAnimationStart(View view) {
        //No op
    }

    @Override
    public void onAnimationEnd(View view) {
        //Sends the request only if the fragment checks pass.
        if (resetPasswordListener.fragment.isVisible() && resetPasswordListener.fragment.isAdded()
                && resetPasswordListener.fragment.isResumed()) {
            // The new request replaces the fragment's request field, the same field a login
            // request uses.
            resetPasswordListener.fragment.request = new ForgotPasswordRequest();

            final Bundle params = new Bundle();
            params.putString("email",
                    resetPasswordListener.fragment.resetEmailInput.getText().toString());

            // The boolean result is not read here, and the buttons detached by the click listener
            // are not re-attached on this path.
            ExtranetApplication.instance.checkNetworkAndRun(
                    resetPasswordListener.fragment.getMainActivity().getRootLayout(),
                    resetPasswordListener.fragment.request.setParams(params),
                    resetPasswordListener.fragment.forgotPasswordSuccessAction(),
                    resetPasswordListener.fragment.forgotPasswordErrorAction());
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        //No op
    }
}
