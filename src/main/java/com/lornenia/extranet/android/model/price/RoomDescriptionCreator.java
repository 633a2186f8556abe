package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RoomDescription instances and arrays for RoomDescription.CREATOR.
 *
 * Creator for RoomDescription, the nested parcelable that RoomType reads with readParcelable.
 * newArray returns null-filled slots.
 */
final class RoomDescriptionCreator implements Parcelable.Creator<RoomDescription> {
    public RoomDescription readRoomDescription(Parcel in) {
        return new RoomDescription(in);
    }

    public RoomDescription[] newRoomDescriptionArray(int size) {
        return new RoomDescription[size];
    }

    @Override
    public RoomDescription createFromParcel(Parcel in) {
        return readRoomDescription(in);
    }

    @Override
    public RoomDescription[] newArray(int size) {
        return newRoomDescriptionArray(size);
    }
}
