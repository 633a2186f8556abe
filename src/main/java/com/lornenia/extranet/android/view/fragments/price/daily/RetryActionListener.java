/*
 * Snackbar retry action: it runs a 100 ms animation on the row's price text and, through
 * RetryAnimationListener, resubmits the same price and position when that animation ends.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.support.v4.view.ViewCompat;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class RetryActionListener implements ActionListener {
  final RateCalendarMonthFragment.MonthPriceAdapter adapter;
  final PriceViewHolder holder;
  final double price;
  final int position;

  RetryActionListener(RateCalendarMonthFragment.MonthPriceAdapter adapter, PriceViewHolder holder,
      double price, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.price = price;
    this.position = position;
  }

  @Override
  public void onAction() {
    // No property is animated; the short animation only defers the resubmission to its end
    // callback.
    ViewCompat.animate(holder.priceText).setDuration(100L).setListener(new RetryAnimationListener(this)).start();
  }
}
