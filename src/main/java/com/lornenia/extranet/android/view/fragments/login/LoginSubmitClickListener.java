/*
 * Validates the login form on a debounced click. Login progress starts only when the email is
 * non-empty and valid, the password is non-empty, and the fragment is visible, added and resumed.
 * Each failed check instead shows a form error, with code 2 alongside the email messages and 3
 * alongside the password message. Buttons are disabled at the start, and a LOGIN analytics event
 * is tracked on every click whatever the outcome.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class LoginSubmitClickListener extends DebouncedClickListener {

    final LoginFragment fragment;

    LoginSubmitClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View view) {
        fragment.setButtonsEnabled(false);
        // The checks run in order: email emptiness first, then email format, then password. An
        // empty email therefore gets the empty-email message rather than the format one, and the
        // password is examined only once the email passes.
        if (!ViewUtils.isEmptyText(fragment.emailInput.getText().toString())) {
            if (ViewUtils.isValidEmail(fragment.emailInput.getText().toString())) {
                fragment.clearFieldErrors(fragment.emailInput);
                if (ViewUtils.isEmptyText(fragment.passwordInput.getText().toString())) {
                    fragment.showFormError(3,
                            fragment.getString(R.string.form_login_error_password_validation));
                    // Focus moves to the password field only in this branch; email errors do not
                    // request focus.
                    fragment.passwordInput.requestFocus();
                } else {
                    fragment.clearFieldErrors(fragment.passwordInput);
                    if (fragment.isVisible() && fragment.isAdded() && fragment.isResumed()) {
                        fragment.startLoginProgress();
                    }
                }
            } else {
                fragment.showFormError(2,
                        fragment.getString(R.string.form_login_error_email_validation));
            }
        } else {
            fragment.showFormError(2,
                    fragment.getString(R.string.form_login_error_email_empty_validation));
        }
        Analytics.track(new android.os.Handler(), EventType.LOGIN, null);
    }
}
