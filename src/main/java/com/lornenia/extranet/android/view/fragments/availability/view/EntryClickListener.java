/*
 * Opens the rooms-left popup when a month row is tapped, unless the fragment's loading flag is
 * set. The PopupWindow is stored in fragment.popupWindow so that PopupOptionClickListener and
 * PopupSelectionListener can dismiss it. This listener's message, holder and position are what
 * PopupSelectionListener passes on to updateEntry.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.channel.AvailStatusMessage;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment.AvailabilityMonthAdapter.RoomsLeftPopupAdapter;

class EntryClickListener extends DebouncedClickListener {
    final AvailStatusMessage message;
    final AvailabilityViewHolder holder;
    final int position;
    final AvailabilityMonthAdapter adapter;

    EntryClickListener(AvailabilityMonthAdapter adapter, AvailStatusMessage message,
                       AvailabilityViewHolder holder, int position) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.position = position;
    }

    @Override
    protected void onDebouncedClick(View v) {
        if (!adapter.fragment.loading) {
            Analytics.track(new Handler(), EventType.AVAIL_QUICK_UPDATE, null);
            LayoutInflater inflater = (LayoutInflater) adapter.fragment
                    .getMainActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popup = inflater.inflate(R.layout.popup_with_listview_small, null);
            adapter.fragment.popupWindow = new PopupWindow(adapter.fragment.getActivity());
            adapter.fragment.popupWindow.setContentView(popup);
            adapter.fragment.popupWindow.setWidth(adapter.fragment.getResources()
                    .getDimensionPixelSize(R.dimen.popup_window_width_small));
            adapter.fragment.popupWindow.setHeight(adapter.fragment.getResources()
                    .getDimensionPixelSize(R.dimen.popup_window_height_small));
            // The background drawable is set together with setOutsideTouchable so that a touch
            // outside the window can close it.
            adapter.fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            adapter.fragment.popupWindow.setOutsideTouchable(true);

            ListView list = (ListView) popup.findViewById(R.id.listView);
            // With maxRooms 10 and 3 booked, the options run 0 through 7 and the current booking
            // limit is highlighted. A limit above 7 gets no highlight and positionOf returns -1.
            RoomsLeftPopupAdapter popupAdapter =
                    adapter.new RoomsLeftPopupAdapter(adapter.fragment.maxRooms - message.getBooked(),
                            message.getBookingLimit());
            popupAdapter.setListener(new PopupSelectionListener(this));
            list.setAdapter(popupAdapter);
            list.setSelection(popupAdapter.positionOf(message.getBookingLimit()));
            // Right-aligns the popup with the row, 16 dp in from its edge: a 1080 px row, a 400 px
            // popup and a 48 px margin give 632. The negative y offset of one row height lifts the
            // popup from below the row to its top.
            int xOffset = holder.itemView.getWidth() -
                    adapter.fragment.popupWindow.getWidth() -
                    adapter.fragment.getResources().getDimensionPixelSize(R.dimen.default_16_dp);
            adapter.fragment.popupWindow.showAsDropDown(holder.itemView, xOffset, 0 -
                    holder.itemView.getHeight());
        }
    }
}
