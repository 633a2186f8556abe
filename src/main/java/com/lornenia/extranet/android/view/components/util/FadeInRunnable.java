/*
 * Posted to a view's queue, this runnable animates the view to full opacity and scale after its
 * delay, and hands itself to FadeInAnimatorListener.
 */
package com.lornenia.extranet.android.view.components.util;

import android.view.View;

final class FadeInRunnable implements Runnable {

  final View view;
  final int delay;

  FadeInRunnable(View view, int delay) {
    this.view = view;
    this.delay = delay;
  }

  @Override
  public void run() {
    view.animate()
        .alpha(1f)
        .scaleX(1f)
        .scaleY(1f)
        .setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator())
        .setStartDelay(delay)
        .setListener(new FadeInAnimatorListener(this))
        .start();
  }
}
