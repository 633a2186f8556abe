/*
 * Shows the subclass's initial value with US symbols, no grouping and at most three fraction
 * digits, so 7.0 shows as "7" and 2.5 as "2.5". It then clears freshValue so that keys append to
 * the shown value.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class InitialValueSetter implements Runnable {
  final NumberInputDialog dialog;

  InitialValueSetter(NumberInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void run() {
    if (dialog.getInitialValue() != null) {
      DecimalFormat format = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
      format.setMaximumFractionDigits(3);
      dialog.valueText.setText(format.format(dialog.getInitialValue()));
      dialog.freshValue = false;
    }
  }
}
