/*
 * Shows a long snackbar anchored on the list's floating button once a bulk availability update has
 * finished. The message depends on whether the update reported warnings.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.support.design.widget.Snackbar;

import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.availability.bulk.BulkUpdateCallback;

class BulkResultListener implements BulkUpdateCallback {
    final AvailabilityListFragment fragment;

    BulkResultListener(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdated(String warnings) {
        // An empty warnings string selects the plain "updated" message. Any other text, even a
        // single space, selects the "updated with warning" message, and the warning text itself is
        // not shown. A null string would throw here.
        SnackbarBuilder.getInstance().make(fragment.fab, warnings.isEmpty()
                ? fragment.getString(com.lornenia.extranet.android.R.string.availability_bulk_updated_msg)
                : fragment
                        .getString(com.lornenia.extranet.android.R.string.availability_bulk_updated_with_warning_msg),
                Snackbar.LENGTH_LONG).show();
    }
}
