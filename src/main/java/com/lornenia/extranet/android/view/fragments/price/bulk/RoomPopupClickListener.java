/*
 * Opens the room list as a popup over the room spinner through DebouncedClickListener's
 * onDebouncedClick hook. Each call builds a new PopupWindow, stores it in fragment.roomPopup where
 * RoomPopupDismissClickListener closes it, and fills it with the fragment's RoomAdapter over the
 * given rooms.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

import java.util.List;

class RoomPopupClickListener extends DebouncedClickListener{

    final PriceBulkUpdateFragment fragment;
    final List rooms;


    RoomPopupClickListener(final PriceBulkUpdateFragment fragment, final List rooms) {
        this.fragment = fragment;
        this.rooms = rooms;
    }


    @Override
    protected void onDebouncedClick(final View view) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_ROOM, null);
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_with_listview_larger, null);

        // The popup is stored on the fragment and replaced on every call, so later dismiss calls
        // reach only the newest one.
        fragment.roomPopup = new PopupWindow(fragment.getActivity());
        fragment.roomPopup.setContentView(popupView);
        fragment.roomPopup.setWidth(fragment.getResources().getDimensionPixelSize(R.dimen.popup_window_width_larger));
        fragment.roomPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty background together with an outside-touchable popup lets a tap outside the
        // popup close it.
        fragment.roomPopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.roomPopup.setOutsideTouchable(true);

        ListView listView = (ListView) popupView.findViewById(R.id.listView);
        // RoomAdapter is an inner class of the fragment, so it is created through the fragment
        // instance.
        listView.setAdapter(fragment.new RoomAdapter(rooms));

        // Right-align the popup with the spinner (16dp inset) and show it over the spinner
        int xOffset = fragment.roomSpinner.getWidth() - fragment.roomPopup.getWidth() - fragment.getResources().getDimensionPixelSize(R.dimen.default_16_dp);
        // Example: a 720 px spinner, a 400 px popup and a 32 px inset give xOffset 288, so the
        // popup's right edge sits 32 px inside the spinner's. The negative spinner height lifts
        // the popup from below the spinner to its top.
        fragment.roomPopup.showAsDropDown(fragment.roomSpinner, xOffset, 0 - fragment.roomSpinner.getHeight());
    }

}
