/*
 * Checks the untrimmed name before saving and shows the invalid-name message inline when it does
 * not match.
 */
package com.lornenia.extranet.android.view.components.dialogs;

import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class AccountSaveClickListener extends DebouncedClickListener {
  final AccountNameDialog dialog;

  AccountSaveClickListener(AccountNameDialog dialog) {
    this.dialog = dialog;
  }

  @Override protected void onDebouncedClick(View v) {
    // The name must start and end with a letter and have at least one character between them, so
    // "Jo-Ann" passes while "Al" and " Ann" fail.
    if (dialog.nameInput.getText().toString().matches("^[\\p{L}][\\p{L}\\-?\\.?\\s]+[\\p{L}]$")) {
      dialog.submit();
    } else {
      dialog.inputLayout.setError(dialog.getString(R.string.account_invalid_name));
    }

  }
}
