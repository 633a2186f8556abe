/*
 * Passes a failed request's error to the dialog's handleError along with a retry callback. An
 * IllegalStateException raised meanwhile is logged instead of propagating.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class ErrorHandler implements Action1<Throwable> {
  final AccountNameDialog dialog;

  ErrorHandler(AccountNameDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void call(Throwable e) {
    try {
      dialog.handleError(e, new SubmitRetryCallback(this));
    } catch (IllegalStateException foe) {
      AppLog.logException(AccountNameDialog.tag, "onError: EditDialog not attached to activity!", foe);
    }
  }
}
