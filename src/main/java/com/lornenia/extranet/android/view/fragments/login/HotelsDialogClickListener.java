/*
 * Positive-button handler for the dialog that PostLoginListener shows when no hotels come back. It
 * fades in noPassContainer, fills noPassEmailText with the username when a logged user exists,
 * dismisses the dialog and re-enables the buttons. It reaches the fragment through the
 * PostLoginListener it holds.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.content.DialogInterface;

class HotelsDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final PostLoginListener postLoginHandler;

    HotelsDialogClickListener(PostLoginListener postLoginHandler) {
        this.postLoginHandler = postLoginHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        postLoginHandler.fragment.showWithFade(postLoginHandler.fragment.noPassContainer);
        if (LoginFragment.getLoggedUser() != null) {
            postLoginHandler.fragment.noPassEmailText.setText(LoginFragment.getLoggedUser().getUser().getUsername());
        }
        dialogInterface.dismiss();
        postLoginHandler.fragment.setButtonsEnabled(true);
    }
}
