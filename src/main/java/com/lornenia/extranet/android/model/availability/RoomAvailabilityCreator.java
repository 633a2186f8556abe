/*
 * Parcelable.Creator for RoomAvailability. It calls the protected parcel constructor and returns
 * null-filled arrays of the requested size.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomAvailabilityCreator implements Parcelable.Creator<RoomAvailability> {
    @Override
    public RoomAvailability createFromParcel(Parcel source) {
        return new RoomAvailability(source);
    }

    @Override
    public RoomAvailability[] newArray(int size) {
        return new RoomAvailability[size];
    }
}
