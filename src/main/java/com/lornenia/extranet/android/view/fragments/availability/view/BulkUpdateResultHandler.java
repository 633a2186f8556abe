/*
 * Reports a finished bulk update on the calendar fragment with a long snackbar anchored at its
 * floating button; an empty warning selects the plain updated message and any other text selects
 * the with-warning message, though the warning text itself is never shown.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.support.design.widget.Snackbar;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.availability.bulk.BulkUpdateCallback;

class BulkUpdateResultHandler implements BulkUpdateCallback {

    final AvailabilityCalendarFragment fragment;

    BulkUpdateResultHandler(AvailabilityCalendarFragment avcMV) {
        fragment = avcMV;
    }

    @Override
    public void onUpdated(String warning) {
        SnackbarBuilder snackbar = SnackbarBuilder.getInstance()
                .make(fragment.floatingButton,
                        warning.isEmpty() ? fragment.getString(R.string.availability_bulk_updated_msg) : fragment.getString(R.string.availability_bulk_updated_with_warning_msg),
                        Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
