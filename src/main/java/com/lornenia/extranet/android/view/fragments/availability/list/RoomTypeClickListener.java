/*
 * Debounced click handler for a row in the availability list. It opens the availability calendar
 * fragment for its room type, passing on the list fragment's bulk source reached through the
 * adapter. Each instance holds one adapter and one RoomType.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.view.View;

import com.lornenia.extranet.android.model.price.RoomType;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarFragment;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

class RoomTypeClickListener extends DebouncedClickListener {
    final AvailabilityListFragment.RoomTypeAdapter adapter;
    final RoomType roomType;

    RoomTypeClickListener(AvailabilityListFragment.RoomTypeAdapter adapter, RoomType roomType) {
        this.adapter = adapter;
        this.roomType = roomType;
    }

    @Override
    protected void onDebouncedClick(View v) {
        FragmentNavigator.showFragment(adapter.fragment.getMainActivity(), AvailabilityCalendarFragment.newInstance(adapter.fragment.bulkSource, roomType));
    }
}
