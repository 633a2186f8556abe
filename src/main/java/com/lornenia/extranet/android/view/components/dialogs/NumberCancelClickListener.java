package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class NumberCancelClickListener extends DebouncedClickListener {
  final NumberInputDialog dialog;

  NumberCancelClickListener(NumberInputDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Cancel button handler; it calls dismiss() without reporting any value.
   */
  @Override protected void onDebouncedClick(View v) {
    dialog.dismiss();
  }
}
