/*
 * Removes the last character of the keypad value. It clears the value to a single space when the
 * value is one character long or still fresh: "12" becomes "1", then " ". Any press on a non-empty
 * value clears freshValue.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.text.TextUtils;
import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
  final NumberInputDialog dialog;

  BackspaceClickListener(NumberInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    String currentValue = dialog.valueText.getText().toString().trim();
    if (!TextUtils.isEmpty(currentValue)) {
      if (!dialog.freshValue && currentValue.trim().length() != 1) {
        dialog.valueText.setText(currentValue.substring(0, currentValue.length() - 1));
      } else {
        dialog.valueText.setText(" ");
      }
      if (dialog.freshValue) {
        dialog.freshValue = false;
      }
    }
  }
}
