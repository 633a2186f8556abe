/*
 * Retry action for the error shown by ExpandedListErrorAction; it asks that action's fragment to
 * load its data again.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class ExpandedListRetryCallback implements ActionListener {
    final ExpandedListErrorAction errorAction;

    ExpandedListRetryCallback(ExpandedListErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void onAction() {
        errorAction.fragment.loadData();
    }
}
