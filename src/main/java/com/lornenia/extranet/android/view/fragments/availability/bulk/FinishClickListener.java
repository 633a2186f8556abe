/*
 * Click listener that closes the rooms popup activity via finish, without setting a result as
 * SaveSelectionClickListener does.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final RoomsPopupActivity activity;

    FinishClickListener(RoomsPopupActivity roomsPopupActivity) {
        activity = roomsPopupActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
