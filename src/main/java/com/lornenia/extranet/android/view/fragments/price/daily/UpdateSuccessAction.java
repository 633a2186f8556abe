/*
 * Rx success callback for one row's price update: it reports success to the adapter with the
 * stored price, holder and position and no error.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class UpdateSuccessAction implements Action1<Object> {
  final RateCalendarMonthFragment.MonthPriceAdapter adapter;
  final double updatedPrice;
  final PriceViewHolder viewHolder;
  final int position;

  UpdateSuccessAction(RateCalendarMonthFragment.MonthPriceAdapter adapter, double updatedPrice,
      PriceViewHolder viewHolder, int position) {
    this.adapter = adapter;
    this.updatedPrice = updatedPrice;
    this.viewHolder = viewHolder;
    this.position = position;
  }

  @Override
  public void call(Object o) {
    try {
      adapter.onUpdateResult(true, updatedPrice, viewHolder, position, null);
    } catch (IllegalStateException e) {
      AppLog.logException(adapter.fragment.tag,
          "onSuccess: PriceCalendarMonthViewFragment not attached to activity!", e);
    }
  }
}
