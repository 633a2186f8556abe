/*
 * Animation listener that does all its work in onAnimationEnd. It stores a new LogoutRequest in
 * the fragment's request field and passes it to checkNetworkAndRun with the fragment's hotels
 * success and error actions. When that call returns false, loading is turned off here, because no
 * action will do it. The start and cancel callbacks do nothing.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.rest.requests.authentication.LogoutRequest;

/**
 * Submits login from onAnimationEnd only when the fragment is visible, added and resumed.
 */
class LoginButtonListener implements ViewPropertyAnimatorListener {

    final LoginFragment fragment;

    LoginButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

        if (fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
            fragment.request = new LogoutRequest();
            if (!ExtranetApplication.instance.checkNetworkAndRun(fragment.getMainActivity().getRootLayout(),
                    fragment.request,
                    fragment.hotelsAction(),
                    fragment.hotelsErrorAction())) {
                fragment.setLoading(false, null);
            }
        }
    }

    /**
     * A cancel callback sends no request.
     */
    @Override
    public void onAnimationCancel(View view) {

    }
}
