/*
 * Handles the reset password button. It validates the reset email, checks the network, then shows
 * a loading dialog and runs an 850 ms button animation whose end listener sends the request. Each
 * failure shows a field error or a snackbar and re-enables the buttons.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

class ForgotPasswordClickListener extends DebouncedClickListener {

    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // Detaching all button listeners first stops repeated taps; both validation branches
        // re-enable them through showFormError's own setButtonsEnabled(true) call.
        fragment.setButtonsEnabled(false);
        if (!ViewUtils.isEmptyText(fragment.resetEmailInput.getText().toString())) {
            if (ViewUtils.isValidEmail(fragment.resetEmailInput.getText().toString())) {
                fragment.clearFieldErrors(fragment.resetEmailLayout);
                if (NetworkUtils.isNetworkAvailable(fragment.getMainActivity())) {
                    // Loading is shown before the chain starts, so ResetPasswordAnimationListener
                    // runs with the indicator already visible.
                    fragment.setLoading(true, fragment.getString(R.string.form_login_get_reset_pass_message));
                    // No property is animated, so the animation only delays
                    // ResetPasswordAnimationListener.onAnimationEnd by 850 ms; the buttons stay
                    // detached on this path.
                    ViewCompat.animate(fragment.resetPasswordButton).setDuration(850L).setListener(new ResetPasswordAnimationListener(this)).start();
                } else {
                    fragment.setButtonsEnabled(true);
                    // The retry action clicks the reset button again after 500 ms, repeating these
                    // checks.
                    SnackbarBuilder.getInstance().make(fragment.getCoordinatorLayout(), fragment.getString(R.string.error_no_network), Snackbar.LENGTH_SHORT)
                            .setStyle(SnackbarStyle.NORMAL)
                            .setAction(fragment.getString(R.string.snackbar_retry_action_label), new ErrorRetryCallback(this)).show();
                }
            } else {
                // Code 4 puts the message on the reset email layout, focuses that input and shows
                // no snackbar.
                fragment.showFormError(4,
                        fragment.getString(R.string.form_login_error_email_validation));
            }
        } else {
            fragment.showFormError(4,
                    fragment.getString(R.string.form_login_error_email_empty_validation));
        }
    }
}
