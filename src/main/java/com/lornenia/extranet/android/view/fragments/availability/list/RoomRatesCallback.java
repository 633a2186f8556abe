/*
 * Handles a successful room rate plan response. It takes the first room type of each room stay,
 * shows those room types in the list, and builds a bulk update model for each one that has rooms.
 * If no room stays come back, an empty error is shown; otherwise the content view is shown, and
 * the floating button appears only when at least one bulk model exists.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.os.Bundle;
import android.view.View;

import com.lornenia.extranet.android.model.price.RoomRatePlan;
import com.lornenia.extranet.android.model.price.RoomStay;
import com.lornenia.extranet.android.model.price.RoomType;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.fragments.availability.bulk.SimpleAvailabilityBulkModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class RoomRatesCallback implements Action1<RoomRatePlan> {
    final AvailabilityListFragment fragment;

    RoomRatesCallback(AvailabilityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(RoomRatePlan response) {
        // The fragment may no longer be attached by the time the response arrives, and getString
        // then throws IllegalStateException. That is logged instead of crashing.
        try {
            fragment.stopLoading();

            //Prepare bulk models
            fragment.bulkModels = new ArrayList<>();

            List<RoomType> roomTypes = new ArrayList<>();
            for (RoomStay stay : response.getRoomStays()) {
                // Only the first room type of each stay is used. A stay with no room types would
                // throw here.
                RoomType roomType = stay.getRoomTypes().get(0);
                roomTypes.add(roomType);

                //Find bulkModels
                if (roomType.getNrRooms() > 0) {
                    SimpleAvailabilityBulkModel model = new SimpleAvailabilityBulkModel();
                    model.setRoomsNumber(roomType.getNrRooms());
                    model.setName(roomType.getRoomDescription().getText());
                    model.setRoomId(roomType.getRoomTypeCode());
                    // Active rooms start out both included and selected in the bulk screen;
                    // inactive ones start out neither.
                    model.setIncluded(roomType.isActive());
                    model.setSelected(roomType.isActive());
                    fragment.bulkModels.add(model);
                }
            }
            if (roomTypes.isEmpty()) {
                Bundle empty = new Bundle();
                empty.putBoolean("error_empty", true);
                // The error_empty flag makes StateChangeListener show the empty message, with a
                // button that goes back to home instead of retrying.
                fragment.stateView.setViewState(MultiStateView.ViewState.ERROR, empty);
            } else {
                fragment.recyclerView.setAdapter(fragment.new RoomTypeAdapter(roomTypes));
                fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT, null);
                // This runs after the CONTENT state, which has already made the button visible.
                // Hiding it here wins when there is nothing to bulk edit.
                if (fragment.bulkModels.isEmpty()) {
                    fragment.fab.setVisibility(View.GONE);
                } else {
                    fragment.fab.setVisibility(View.VISIBLE);
                }
            }
            // The screen load is tracked after every successful response, whether the list came
            // back empty or not.
            fragment.trackScreenLoad();
        } catch (IllegalStateException e) {
            AppLog.logException(fragment.tag, "onSuccess: Availability Fragment not "
                    + "attached to activity!", e);
        }
    }
}
