/*
 * Action for the error snackbar after a failed bulk update: it reaches the fragment through the
 * UpdateErrorAction that created it and runs its save again.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

/**
 * The error snackbar action reloads the content through startSave.
 */
class ErrorDialogDismissListener implements ActionListener {

    final UpdateErrorAction parent;


    ErrorDialogDismissListener(final UpdateErrorAction parent) {
        this.parent = parent;
    }


    @Override
    public void onAction() {
        parent.fragment.startSave();
    }

}
