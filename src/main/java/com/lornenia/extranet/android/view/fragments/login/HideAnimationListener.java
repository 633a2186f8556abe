/*
 * Completes a fade out started by hideWithFade by taking the view out of layout once the animator
 * ends.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {
    final LoginFragment owner;
    final View view;

    HideAnimationListener(LoginFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the view's layout space.
        view.setVisibility(View.GONE);
    }
}
