/*
 * Sends the pending price update once the fade started by submitUpdate finishes, wiring the row's
 * success and error actions to the request.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;

/**
 * Listener on the fade-out started in submitUpdate. The request is sent from onAnimationEnd.
 */
class UpdateAnimationListener implements ViewPropertyAnimatorListener {
  final RateCalendarMonthFragment.MonthPriceAdapter adapter;
  final PriceViewHolder holder;
  final double price;
  final int position;

  UpdateAnimationListener(RateCalendarMonthFragment.MonthPriceAdapter adapter,
      PriceViewHolder holder, double price, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.price = price;
    this.position = position;
  }

  @Override
  public void onAnimationStart(View view) {
    // Do nothing
  }

  @Override
  public void onAnimationEnd(View view) {
    // Double check fragment state
    if (adapter.fragment.isVisible() && adapter.fragment.isAdded() && adapter.fragment.isResumed()) {
      // fragment.request is read at this moment, so it holds whatever updateRate or
      // checkLanguageChange wrote last.
      ExtranetApplication.instance.checkNetworkAndRun(adapter.fragment.coordinatorLayout,
          adapter.fragment.request, adapter.createSuccessAction(holder, price, position),
          adapter.createErrorAction(holder, price, position));
    }
  }

  @Override
  public void onAnimationCancel(View view) {
    // Do nothing
  }
}
