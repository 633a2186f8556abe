/*
 * Opens the room-picking popup when clicked. It logs an analytics event, then starts
 * RoomsPopupActivity with the fragment's current room models in the extras, under request code 1.
 * The fragment's onActivityResult checks that code to read the edited list back.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;

class AddRoomClickListener implements View.OnClickListener {
    final AvailabilityBulkUpdateFragment fragment;

    AddRoomClickListener(AvailabilityBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.track(new Handler(), EventType.AVAIL_BULK_ROOM, null);

        Intent intent = new Intent(fragment.getActivity(), RoomsPopupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle extras = new Bundle();
        // This key must match the one RoomsPopupActivity reads and the one onActivityResult reads
        // the result from.
        extras.putParcelableArrayList("bundle_availability_bulk_update", fragment.bulkModels);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, 1);
    }
}
