/*
 * Retry action for the no-network snackbar shown after a reset password attempt.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.os.Handler;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class ErrorRetryCallback implements ActionListener {
    final ForgotPasswordClickListener owner;

    ErrorRetryCallback(ForgotPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Handler() binds to the calling thread's looper; after 500 ms DelayedClickRunnable clicks
        // the reset button again, which reruns every check in ForgotPasswordClickListener.
        new Handler().postDelayed(new DelayedClickRunnable(this), 500L);
    }
}
