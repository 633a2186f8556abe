/*
 * Rx error callback for one row's price update: it reports failure to the adapter with the stored
 * price, holder and position and the received throwable.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class UpdateErrorAction implements Action1<Throwable> {
  final RateCalendarMonthFragment.MonthPriceAdapter adapter;
  final double updatedPrice;
  final PriceViewHolder viewHolder;
  final int position;

  UpdateErrorAction(RateCalendarMonthFragment.MonthPriceAdapter adapter, double updatedPrice,
      PriceViewHolder viewHolder, int position) {
    this.adapter = adapter;
    this.updatedPrice = updatedPrice;
    this.viewHolder = viewHolder;
    this.position = position;
  }

  public void onError(Throwable t) {
    try {
      adapter.onUpdateResult(false, updatedPrice, viewHolder, position, t);
    } catch (IllegalStateException e) {
      AppLog.logException(adapter.fragment.tag,
          "onError: PriceCalendarMonthViewFragment not attached to activity!", e);
    }
  }

  @Override
  public void call(Throwable throwable) {
    onError(throwable);
  }
}
