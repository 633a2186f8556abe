/*
 * Handles a debounced tap on one popup row: records the analytics event, stores that row's room
 * name text and position in the fragment, shows the text in the rooms-left entry, then dismisses
 * the popup.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class SpinnerItemClickListener extends DebouncedClickListener {

    final AvailabilityBulkUpdateFragment.RoomOptionAdapter popup;
    /**
     * Fixed at construction, so each row needs its own listener instance.
     */
    final int position;

    SpinnerItemClickListener(AvailabilityBulkUpdateFragment.RoomOptionAdapter roomOptionAdapter, int pos) {
        popup = roomOptionAdapter;
        position = pos;
    }

    @Override
    protected void onDebouncedClick(View view) {
        Analytics.track(new Handler(), EventType.AVAIL_BULK_INPUT_DONE, null);
        popup.fragment.selectedRoomsCount = String.valueOf(popup.roomNames.get(position));
        popup.fragment.selectedIndex = position;
        popup.fragment.roomsLeftEntry.setSpinnerText(
                popup.fragment.selectedRoomsCount);
        popup.fragment.popupWindow.dismiss();
    }
}
