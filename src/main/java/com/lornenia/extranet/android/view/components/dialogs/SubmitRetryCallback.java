/*
 * Retry action from an error message. It calls submit again, which builds a new request from the
 * name currently entered.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class SubmitRetryCallback implements ActionListener {
  final ErrorHandler handler;

  SubmitRetryCallback(ErrorHandler handler) {
    this.handler = handler;
  }

  @Override public void onAction() {
    handler.dialog.submit();
  }
}
