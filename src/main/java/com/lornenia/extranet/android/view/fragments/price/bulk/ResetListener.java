/*
 * Snackbar action that only dismisses the current snackbar through the shared SnackbarBuilder
 * instance; onAction does not use the stored fragment.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;

class ResetListener implements ActionListener {

    final PriceBulkUpdateFragment fragment;


    ResetListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        SnackbarBuilder.getInstance().dismiss();
    }

}
