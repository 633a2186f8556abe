/*
 * Debounced click handler that records an AVAIL_BULK_INPUT_DONE analytics event and dismisses the
 * popup window of the fragment reached through the RoomOptionAdapter.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class DoneClickListener extends DebouncedClickListener {

    final AvailabilityBulkUpdateFragment.RoomOptionAdapter popup;

    DoneClickListener(AvailabilityBulkUpdateFragment.RoomOptionAdapter roomOptionAdapter) {
        popup = roomOptionAdapter;
    }

    @Override
    protected void onDebouncedClick(View view) {
        Analytics.track(new Handler(), EventType.AVAIL_BULK_INPUT_DONE, null);
        // Unlike SpinnerItemClickListener, this leaves selectedRoomsCount and selectedIndex as
        // they were.
        popup.fragment.popupWindow.dismiss();
    }
}
