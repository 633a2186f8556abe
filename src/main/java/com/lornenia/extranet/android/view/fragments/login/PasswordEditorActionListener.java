/*
 * On the keyboard's send action, hides the keyboard and programmatically clicks
 * resetPasswordButton. It returns true to consume only IME_ACTION_SEND, so other actions keep
 * their default handling.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    final LoginFragment fragment;

    PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean status = false;
        if (i == EditorInfo.IME_ACTION_SEND) {
            fragment.hideKeyboard(fragment.getContext(), fragment.rootLayout);
            fragment.resetPasswordButton.performClick();
            status = true;
        }
        return status;
    }
}
