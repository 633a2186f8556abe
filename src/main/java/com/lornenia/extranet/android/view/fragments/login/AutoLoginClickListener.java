/*
 * On a debounced click, disables the fragment's buttons and, when a logged user with a token
 * exists, sends a TokenRequest carrying that token through checkNetworkAndRun with no-op success
 * and error actions. It then logs out and clears hotels in the application component. Whether or
 * not a token was found, it ends by calling animateSwitch(1, 0) on the fragment.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.os.Bundle;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.rest.requests.authentication.TokenRequest;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class AutoLoginClickListener extends DebouncedClickListener {

    final LoginFragment fragment;

    AutoLoginClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View view) {
        fragment.setButtonsEnabled(false);
        Bundle bundle = new Bundle();
        // getLoggedUser() is checked for null before getToken() is read. The logout and hotel
        // clearing below do not wait for the request's result, because both actions passed with it
        // are no-ops.
        if (LoginFragment.getLoggedUser() != null && LoginFragment.getLoggedUser().getToken() != null) {
            fragment.request = new TokenRequest();
            bundle.putString("bundle_token", LoginFragment.getLoggedUser().getToken());
            ExtranetApplication.instance.checkNetworkAndRun(
                    fragment.getMainActivity().getRootLayout(),
                    fragment.request.setParams(bundle),
                    LoginFragment.noOpAction(),
                    LoginFragment.noOpErrorAction()
            );
            ExtranetApplication.instance.getComponent().logout();
            ExtranetApplication.instance.getComponent().clearHotels();
        }
        fragment.animateSwitch(1, 0);
    }
}
