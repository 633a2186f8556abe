/*
 * Completes animateSwitch once the outgoing container has faded out. It takes that container out
 * of layout, keeps the incoming one visible and re-attaches the fragment's button listeners.
 */
package com.lornenia.extranet.android.view.fragments.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowHideAnimationListener extends AnimatorListenerAdapter {
    final LoginFragment owner;
    final View hiddenView;
    final View shownView;

    ShowHideAnimationListener(final LoginFragment loginFragment, final View hiddenView,
                              final View shownView) {
        this.owner = loginFragment;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        // Restores every button listener that setButtonsEnabled(false) may have removed.
        owner.setButtonsEnabled(true);
    }
}
