/*
 * Action callback handed to showError when the hotel summary request fails; its onAction leaves
 * the screen unchanged.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import com.lornenia.extranet.android.view.components.snackbar.ActionListener;

class DismissCallback implements ActionListener {

    final HotelErrorAction errorAction;

    DismissCallback(HotelErrorAction errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void onAction() {
    }
}
