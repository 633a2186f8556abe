/*
 * Opens the occupancy list as a popup over the occupancy spinner. Each tap builds a new
 * PopupWindow, stores it in fragment.occupancyPopup so the row listeners can close it, and fills
 * it with the fragment's OccupancyAdapter over the given occupancies. It is a plain click
 * listener, so every tap creates another popup.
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

import java.util.List;

class OccupancyPopupClickListener implements View.OnClickListener {

    final PriceBulkUpdateFragment fragment;
    final List occupancies;


    OccupancyPopupClickListener(final PriceBulkUpdateFragment fragment, final List occupancies) {
        this.fragment = fragment;
        this.occupancies = occupancies;
    }


    @Override
    public void onClick(final View view) {
        Analytics.track(new Handler(), EventType.PRICE_BULK_OCCUPANCY, null);
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_with_listview_larger, null);

        // The stored popup is replaced on each tap, and OccupancySelectClickListener and
        // OccupancyPopupDismissClickListener close whichever one is stored here.
        fragment.occupancyPopup = new PopupWindow(fragment.getActivity());
        fragment.occupancyPopup.setContentView(popupView);
        fragment.occupancyPopup.setWidth(fragment.getResources().getDimensionPixelSize(R.dimen.popup_window_width_larger));
        fragment.occupancyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty background together with an outside-touchable popup lets a tap outside the
        // popup close it.
        fragment.occupancyPopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.occupancyPopup.setOutsideTouchable(true);

        ListView listView = (ListView) popupView.findViewById(R.id.listView);
        // OccupancyAdapter is an inner class of the fragment, so it is created through the
        // fragment instance.
        listView.setAdapter(fragment.new OccupancyAdapter(occupancies));

        // Right-align the popup with the spinner (16dp inset) and show it over the spinner
        int xOffset = fragment.occupancySpinner.getWidth() - fragment.occupancyPopup.getWidth() - fragment.getResources().getDimensionPixelSize(R.dimen.default_16_dp);
        // Example: a 600 px spinner, a 400 px popup and a 32 px inset give xOffset 168, so the
        // popup's right edge sits 32 px inside the spinner's. The y offset of minus the spinner
        // height moves the popup up from below the spinner to the spinner's top.
        fragment.occupancyPopup.showAsDropDown(fragment.occupancySpinner, xOffset, 0 - fragment.occupancySpinner.getHeight());
    }

}
