/*
 * Reports the trimmed value only when it parses to more than zero, then dismisses. Empty text, "."
 * or "0" leave the dialog open with nothing reported.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.text.TextUtils;
import android.view.View;

class NumberCompleteClickListener implements View.OnClickListener {
  final NumberInputDialog dialog;

  NumberCompleteClickListener(NumberInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The check for a lone "." keeps Double.valueOf from throwing a NumberFormatException.
    if (!TextUtils.isEmpty(dialog.valueText.getText().toString().trim())
        && !dialog.valueText.getText().toString().trim().equals(".")) {
      if (Double.valueOf(dialog.valueText.getText().toString().trim()) > 0.0) {
        dialog.onNumberSelected(Double.valueOf(dialog.valueText.getText().toString().trim()));
        dialog.dismiss();
      }
    }
  }
}
