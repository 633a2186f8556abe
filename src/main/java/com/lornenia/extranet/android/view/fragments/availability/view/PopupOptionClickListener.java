/*
 * Handles a tap on one option of the rooms-left popup. It records an analytics event, parses the
 * option's displayed text back into a number for the popup's listener, and closes the shared popup
 * window.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;

class PopupOptionClickListener extends DebouncedClickListener {
    final AvailabilityMonthAdapter.RoomsLeftPopupAdapter popupAdapter;
    final MessageViews optionHolder;

    PopupOptionClickListener(AvailabilityMonthAdapter.RoomsLeftPopupAdapter popupAdapter, MessageViews optionHolder) {
        this.popupAdapter = popupAdapter;
        this.optionHolder = optionHolder;
    }

    @Override
    protected void onDebouncedClick(View v) {
        Analytics.track(new Handler(), EventType.AVAIL_QUICK_UPDATE_DONE, null);
        if (popupAdapter.listener != null) {
            // The text was set from the values list in getView, so it always parses as an integer.
            Integer number =
                    Integer.valueOf(optionHolder.message.getText().toString());
            popupAdapter.listener.onNumberSelected(number);
        }
        // Runs whether or not a listener is set.
        popupAdapter.adapter.fragment.popupWindow.dismiss();
    }
}
