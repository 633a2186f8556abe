/*
 * Handles a tap on a room row other than the current one: it records that room, copies the row's
 * text onto the room spinner and closes the popup.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.view.View;

import com.lornenia.extranet.android.view.fragments.base.MessageViews;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;

class RoomOptionClick extends DebouncedClickListener {

    final PriceBulkUpdateFragment.RoomAdapter adapter;
    final int position;
    final MessageViews holder;

    RoomOptionClick(PriceBulkUpdateFragment.RoomAdapter ctx, int position, MessageViews holder) {
        this.adapter = ctx;
        this.position = position;
        this.holder = holder;
    }

    @Override
    protected void onDebouncedClick(View v) {
        adapter.fragment.selectedRoom = adapter.rooms.get(position);
        adapter.fragment.roomSpinner.setSpinnerText(holder.message.getText().toString());
        adapter.fragment.roomPopup.dismiss();
        // Clearing the plan and occupancy lets setupRatePlanSpinner choose afresh from the new
        // room's list. It takes the preselected code if that room has it, otherwise the first
        // plan.
        adapter.fragment.selectedRatePlan = null;
        adapter.fragment.selectedOccupancy = -1;
        adapter.fragment.setupRatePlanSpinner(adapter.fragment.rates.getRatesByRoom().get(adapter.fragment.selectedRoom));
    }
}
