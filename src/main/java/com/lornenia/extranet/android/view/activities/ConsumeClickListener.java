/*
 * Gives the popup content a click listener that does nothing, so taps inside the content stop
 * there and never reach the background's close listener.
 */
package com.lornenia.extranet.android.view.activities;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class ConsumeClickListener extends DebouncedClickListener {
    final DimmedPopupActivity activity;

    ConsumeClickListener(DimmedPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // consume the click event
    }
}
