/*
 * Maps the keyboard's send action on the email field to a programmatic click of passLoginButton,
 * after hiding the keyboard, so pressing send submits the same way the button does.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorActionListener implements TextView.OnEditorActionListener {

    final LoginFragment fragment;

    EmailEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_SEND is consumed by returning true; any other action returns false and
        // keeps its default handling.
        boolean status = false;
        if (i == EditorInfo.IME_ACTION_SEND) {
            fragment.hideKeyboard(fragment.getContext(), fragment.rootLayout);
            fragment.passLoginButton.performClick();
            status = true;
        }
        return status;
    }
}
