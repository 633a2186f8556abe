/*
 * Closes the room popup stored on the adapter's fragment. RoomPopupClickListener must already have
 * created that popup, or the field is unset.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RoomPopupDismissClickListener extends DebouncedClickListener {

    final PriceBulkUpdateFragment.RoomAdapter parent;


    RoomPopupDismissClickListener(final PriceBulkUpdateFragment.RoomAdapter parent) {
        this.parent = parent;
    }


    @Override
    protected void onDebouncedClick(final View v) {
        parent.fragment.roomPopup.dismiss();
    }

}
