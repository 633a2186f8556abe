package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class AccountCancelClickListener extends DebouncedClickListener {
  final AccountNameDialog dialog;

  AccountCancelClickListener(AccountNameDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Cancel button handler; it does nothing but call dismiss() on the dialog.
   */
  @Override protected void onDebouncedClick(View v) {
    dialog.dismiss();
  }
}
