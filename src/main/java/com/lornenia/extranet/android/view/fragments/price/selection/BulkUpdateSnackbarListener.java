/*
 * Reports a finished bulk update by showing a short snackbar anchored on the fragment's floating
 * button.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.support.design.widget.Snackbar;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.fragments.price.bulk.SelectionListener;

class BulkUpdateSnackbarListener implements SelectionListener {

    final RoomPriceSelectionFragment fragment;

    BulkUpdateSnackbarListener(final RoomPriceSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String msg) {
        // The msg argument is not used; the text always comes from the price_bulk_updated_msg
        // resource.
        SnackbarBuilder.getInstance().make(fragment.fab, fragment.getString(R.string.price_bulk_updated_msg), Snackbar.LENGTH_SHORT).show();
    }
}
