/*
 * Opens the time-range filter as a dropdown popup anchored to the tapped view and fills its list
 * with a new FilterAdapter. The popup is stored on the fragment so an option's click listener can
 * dismiss it.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class FilterPopupClickListener extends DebouncedClickListener {
  final StatisticsFragment fragment;

  FilterPopupClickListener(StatisticsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onDebouncedClick(View v) {
    LayoutInflater layoutInflater = (LayoutInflater) fragment.getMainActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = layoutInflater.inflate(R.layout.popup_with_listview, null);
    // Each tap builds a new popup that replaces the stored one.
    fragment.filterPopup = new PopupWindow(fragment.getMainActivity());
    fragment.filterPopup.setContentView(popupView);
    fragment.filterPopup
        .setWidth(fragment.getResources().getDimensionPixelSize(R.dimen.popup_window_width));
    fragment.filterPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
    // A background drawable together with outside-touchable lets a touch outside the popup dismiss
    // it.
    fragment.filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    fragment.filterPopup.setOutsideTouchable(true);

    ListView filterListView = (ListView) popupView.findViewById(R.id.listView);
    filterListView.setAdapter(fragment.new FilterAdapter());
    // The y offset of minus the anchor height lifts the popup so its top lines up with the
    // anchor's top; for a 48 px anchor it is -48.
    fragment.filterPopup.showAsDropDown(v,
        fragment.getResources().getDimensionPixelOffset(R.dimen.popup_window_width), 0 - v.getHeight());
  }
}
