/*
 * Re-clicks the login fragment's reset password button, reaching it through the retry callback and
 * that callback's owning click listener.
 */
package com.lornenia.extranet.android.view.fragments.login;

class DelayedClickRunnable implements Runnable {
    final ErrorRetryCallback callback;

    DelayedClickRunnable(ErrorRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.fragment.resetPasswordButton.performClick();
    }
}
