package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RoomDescription instances and arrays for RoomDescription.CREATOR.
 */
final class RoomDescriptionCreator implements Parcelable.Creator {

    @Override
    public RoomDescription createFromParcel(Parcel parcel) {
        return new RoomDescription(parcel);
    }

    @Override
    public RoomDescription[] newArray(int i) {
        return new RoomDescription[i];
    }
}
