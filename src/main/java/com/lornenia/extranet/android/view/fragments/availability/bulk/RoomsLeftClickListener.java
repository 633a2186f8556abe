/*
 * Shows the rooms-left choices as a drop-down PopupWindow anchored on the fragment's rooms-left
 * entry. Each click logs an analytics event and inflates a new popup. It stores the popup in the
 * fragment's popupWindow field, which lets the fragment dismiss it on back or stop. The list is
 * filled through the fragment's RoomOptionAdapter and scrolled to selectedIndex.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.List;

class RoomsLeftClickListener extends DebouncedClickListener {
    final AvailabilityBulkUpdateFragment fragment;
    /**
     * Count strings from setupRoomsLeftSpinner, "0" up to the highest selected count; this raw
     * List goes straight to the adapter.
     */
    final List options;

    RoomsLeftClickListener(AvailabilityBulkUpdateFragment fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    protected void onDebouncedClick(View v) {
        Analytics.track(new Handler(), EventType.AVAIL_BULK_INPUT, null);

        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_with_listview_small, null);

        // create the popup window
        fragment.popupWindow = new PopupWindow(fragment.getActivity());
        fragment.popupWindow.setContentView(popupView);
        fragment.popupWindow.setWidth(fragment.getResources().getDimensionPixelSize(R.dimen.popup_window_width_small));
        fragment.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.popupWindow.setOutsideTouchable(true);

        ListView listView = (ListView) popupView.findViewById(R.id.listView);
        listView.setAdapter(fragment.new RoomOptionAdapter(options));
        listView.setSelection(fragment.selectedIndex);

        // Entry width minus popup width, minus 16dp, minus the same 172dp right margin the spinner
        // text uses. Example at density 3: 1000 - 300 - 48 - 516 = 136px.
        int xOffset = fragment.roomsLeftEntry.getWidth() - fragment.popupWindow.getWidth() - fragment.getResources().getDimensionPixelSize(R.dimen.default_16_dp) - ViewUtils.dpToPx(172, fragment.getResources());
        // The negative entry height lifts the popup so it covers the entry instead of opening
        // below it.
        int yOffset = 0 - fragment.roomsLeftEntry.getHeight();
        fragment.popupWindow.showAsDropDown(fragment.roomsLeftEntry, xOffset, yOffset);
    }
}
