/*
 * Retry action that calls startLoadingInfo again, the same call LoginSuccessListener makes after
 * storing the user, so the login form is not resubmitted.
 */
package com.lornenia.extranet.android.view.fragments.login;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class PostLoginErrorRetryListener implements ActionListener {

    final PostLoginErrorListener postErrorHandler;

    PostLoginErrorRetryListener(PostLoginErrorListener postErrorHandler) {
        this.postErrorHandler = postErrorHandler;
    }

    @Override
    public void onAction() {
        postErrorHandler.fragment.startLoadingInfo();
    }
}
