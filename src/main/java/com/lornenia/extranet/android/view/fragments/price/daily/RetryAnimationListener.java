package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.v4.view.br;
import android.view.View;

/**
 * Resubmits the stored price and position from b(). submitUpdate checks the network again.
 */
class RetryAnimationListener implements br {
  final RetryActionListener listener;

  RetryAnimationListener(RetryActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(View view) {
    // Do nothing
  }

  @Override
  public void b(View view) {
    // Double check fragment state
    if (listener.adapter.fragment.t() && listener.adapter.fragment.s() && listener.adapter.fragment
        .q()) {
      listener.adapter.submitUpdate(listener.holder, listener.price, listener.position);
    }
  }

  @Override
  public void c(View view) {
    // Do nothing
  }
}
