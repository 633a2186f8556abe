/*
 * Handles a snackbar action tap through the debounced click base: runs the optional
 * ActionListener, then dismisses the snackbar the builder holds at tap time, not a reference kept
 * here.
 */
package com.lornenia.extranet.android.view.components.snackbar;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DismissClickListener extends DebouncedClickListener {

    final ActionListener listener;
    final SnackbarBuilder builder;

    DismissClickListener(final SnackbarBuilder builder, final ActionListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected void onDebouncedClick(final View v) {
        if (listener != null) {
            listener.onAction();
        }
        builder.snackbar.dismiss();
    }
}
