/*
 * RecyclerView view holder for one room row: it looks up the image and four text views once, when
 * the row is created, so they can be reused on recycling.
 */
package com.lornenia.extranet.android.view.fragments.availability.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class RoomViewHolder extends RecyclerView.ViewHolder {
    ImageView roomImage;
    /**
     * Package-visible for the binding code; each is null if the row layout lacks that id.
     */
    CustomTextView roomName, roomsNumber, roomActive, standardOccupancy;

    public RoomViewHolder(View itemView) {
        super(itemView);
        roomImage = (ImageView) itemView.findViewById(R.id.room_image);
        roomName = (CustomTextView) itemView.findViewById(R.id.room_name);
        roomsNumber = (CustomTextView) itemView.findViewById(R.id.rooms_number);
        standardOccupancy = (CustomTextView) itemView.findViewById(R.id.room_standard_occupancy);
        roomActive = (CustomTextView) itemView.findViewById(R.id.room_active);
    }
}
