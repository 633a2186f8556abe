/*
 * Reports the dialog's current selectedOption to the subclass and then dismisses, whether or not
 * the choice changed.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

class RadioCompleteClickListener implements View.OnClickListener {
  final RadioOptionsDialog dialog;

  RadioCompleteClickListener(RadioOptionsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.onOptionSelected(dialog.selectedOption);
    dialog.dismiss();
  }
}
