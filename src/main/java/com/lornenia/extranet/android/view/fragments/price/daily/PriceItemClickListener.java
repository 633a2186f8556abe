/*
 * Handles a tap on one day's price row. While the month fragment is not loading, it logs an
 * analytics event and opens a QuickUpdateDialog for that row. The adapter, position and holder are
 * kept so the dialog can read the current price and send the new one back through
 * MonthPriceAdapter.submitUpdate.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;

class PriceItemClickListener extends DebouncedClickListener {
  final RateCalendarMonthFragment.MonthPriceAdapter adapter;
  final int position;
  final PriceViewHolder holder;

  PriceItemClickListener(RateCalendarMonthFragment.MonthPriceAdapter adapter, int position,
      PriceViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  protected void onDebouncedClick(View v) {
    if (!adapter.fragment.loading) {
      Analytics.track(new Handler(), EventType.PRICE_QUICK_UPDATE, null);
      // Stored on the fragment so its onBackPressed can dismiss the open dialog.
      adapter.fragment.numberInputDialog = new QuickUpdateDialog(this);
      try {
        adapter.fragment.numberInputDialog
            .show(adapter.fragment.getFragmentManager(), NumberInputDialog.tag);
      } catch (IllegalStateException exception) {
        AppLog.logException(adapter.fragment.tag,
            "Attempted to show dialog after activity state saved", exception);
      }
    }
  }
}
