/*
 * Snackbar action that calls the fragment's startSave, so tapping it starts the save flow again
 * rather than leaving the screen.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

/**
 * Snackbar action that reloads the content through startSave.
 */
class ExitListener implements ActionListener {

    final PriceBulkUpdateFragment fragment;


    ExitListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.startSave();
    }

}
