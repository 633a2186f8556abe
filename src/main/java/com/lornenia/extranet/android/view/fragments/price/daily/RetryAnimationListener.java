package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Resubmits the stored price and position from onAnimationEnd. submitUpdate checks the network again.
 */
class RetryAnimationListener implements ViewPropertyAnimatorListener {
  final RetryActionListener listener;

  RetryAnimationListener(RetryActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAnimationStart(View view) {
    // Do nothing
  }

  @Override
  public void onAnimationEnd(View view) {
    // Double check fragment state
    if (listener.adapter.fragment.isVisible() && listener.adapter.fragment.isResumed() && listener.adapter.fragment
        .isAdded()) {
      listener.adapter.submitUpdate(listener.holder, listener.price, listener.position);
    }
  }

  @Override
  public void onAnimationCancel(View view) {
    // Do nothing
  }
}
