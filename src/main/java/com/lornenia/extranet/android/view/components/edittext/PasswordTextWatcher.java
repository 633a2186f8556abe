package com.lornenia.extranet.android.view.components.edittext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the show/hide icon of a password field while it holds text, and removes it when empty.
 */
class PasswordTextWatcher implements TextWatcher {

    private final ShowHidePasswordEditText editText;

    PasswordTextWatcher(ShowHidePasswordEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateEndIcon(!TextUtils.isEmpty(s));
    }
}
