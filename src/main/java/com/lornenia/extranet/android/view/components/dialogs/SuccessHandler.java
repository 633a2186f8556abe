package com.lornenia.extranet.android.view.components.dialogs;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class SuccessHandler implements Action1<Object> {
  final AccountNameDialog dialog;

  SuccessHandler(AccountNameDialog dialog) {
    this.dialog = dialog;
  }


  /**
   * The listener is notified before dismiss() runs. An IllegalStateException from either call is logged,
   * not rethrown.
   */
  @Override public void call(Object object) {
    try {
      if (dialog.listener != null) {
        dialog.listener.onResult(object);
      }
      dialog.dismiss();
    } catch (IllegalStateException e) {
      //this is thrown when dialog doesn't have an activity to attach to
      AppLog.logException(AccountNameDialog.tag, "onSuccess: EditDialog not attached to activity!", e);
    }
  }
}
