package com.lornenia.extranet.android.view.components.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the faded-in view at full alpha and scale when its animation ends or is cancelled, and
 * removes itself from the view's animator.
 */
class FadeInAnimatorListener extends AnimatorListenerAdapter {

  private final FadeInRunnable runnable;

  FadeInAnimatorListener(FadeInRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    runnable.view.setAlpha(1f);
    runnable.view.setScaleX(1f);
    runnable.view.setScaleY(1f);
    runnable.view.animate().setListener(null);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    onAnimationEnd(animation);
  }
}
