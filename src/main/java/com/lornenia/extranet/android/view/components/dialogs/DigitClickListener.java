/*
 * Appends the pressed key's text, starting from a blank when freshValue is set. The result is kept
 * only if it is "0", or up to eleven digits without a leading zero, optionally followed by a point
 * and up to three digits. For example, "0.5" is kept while "05" and "1.2345" are rejected.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

import com.lornenia.extranet.android.view.components.textview.CustomTextView;

class DigitClickListener implements View.OnClickListener {
  final NumberInputDialog dialog;

  DigitClickListener(NumberInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    String currentValue = dialog.freshValue ? " " : dialog.valueText.getText().toString();
    currentValue += ((CustomTextView) v).getText();
    if (currentValue.trim().matches("((^0{1})|(^[1-9]([0-9]{0,10})))(\\.[0-9]{0,3})?")){
      dialog.valueText.setText(currentValue);
      if (dialog.freshValue) {
        dialog.freshValue = false;
      }
    }
  }
}
