/*
 * Number input dialog for a single day. It starts from that day's stored price and, on confirm,
 * logs an event and submits the new price for the same row and holder.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.os.Handler;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;

public class QuickUpdateDialog extends NumberInputDialog {
  final PriceItemClickListener listener;

  QuickUpdateDialog(PriceItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected Double getInitialValue() {
    return listener.adapter.prices.get(listener.position).getPrice();
  }

  @Override
  protected void onNumberSelected(double number) {
    Analytics.track(new Handler(), EventType.PRICE_QUICK_UPDATE_DONE, null);
    // Goes through submitUpdate, which checks the network before anything is sent.
    listener.adapter.submitUpdate(listener.holder, number, listener.position);
  }
}
