package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.view.components.Snackbar;

/**
 * Its action only dismisses the current snackbar and leaves the form unchanged.
 */
class ResetListener implements Snackbar.ActionListener {

    final PriceBulkUpdateFragment fragment;


    ResetListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        Snackbar.SnackbarBuilder.getInstance().dismiss();
    }

}
