/*
 * Backs Room.CREATOR, rebuilding a Room with all its nested lists from a parcel and allocating
 * null-filled Room arrays.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomCreator implements Parcelable.Creator {

    @Override
    public Room createFromParcel(Parcel parcel) {
        return new Room(parcel);
    }

    @Override
    public Room[] newArray(int i) {
        return new Room[i];
    }
}
