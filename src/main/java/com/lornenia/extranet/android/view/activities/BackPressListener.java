/*
 * A debounced click listener that makes a tap on the dimmed popup background act like pressing
 * Back in the given activity.
 */
package com.lornenia.extranet.android.view.activities;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class BackPressListener extends DebouncedClickListener {
    final DimmedPopupActivity activity;

    BackPressListener(DimmedPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
