/*
 * Leaves the reset success screen for the password login form and prefills the email shown there.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ResetSuccessListener extends DebouncedClickListener {
    final LoginFragment owner;

    ResetSuccessListener(final LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Set before the switch so the form fades in already filled.
        owner.emailInput.setText(owner.resetSuccessEmailText.getText());
        owner.animateSwitch(3, 0);
    }
}
