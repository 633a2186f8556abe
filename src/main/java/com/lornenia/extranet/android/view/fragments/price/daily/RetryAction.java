/*
 * Snackbar action that resubmits a daily price update through the adapter's submitUpdate, reusing
 * the holder, price and position stored on its UpdateClickListener.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class RetryAction implements ActionListener {

    final UpdateClickListener parent;

    RetryAction(UpdateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.owner.submitUpdate(parent.holder, parent.price, parent.position);
    }
}
