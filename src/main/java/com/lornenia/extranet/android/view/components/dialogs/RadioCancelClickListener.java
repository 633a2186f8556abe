package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RadioCancelClickListener extends DebouncedClickListener {
  final RadioOptionsDialog dialog;

  RadioCancelClickListener(RadioOptionsDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Cancel handler; it calls dismiss() and never reports a selection.
   */
  @Override protected void onDebouncedClick(View v) {
    dialog.dismiss();
  }
}
