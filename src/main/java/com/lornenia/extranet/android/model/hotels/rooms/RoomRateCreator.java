/*
 * Backs RoomRate.CREATOR, which Room uses to rebuild its rates list, and allocates null-filled
 * RoomRate arrays.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomRateCreator implements Parcelable.Creator {

    @Override
    public RoomRate createFromParcel(Parcel parcel) {
        return new RoomRate(parcel);
    }

    @Override
    public RoomRate[] newArray(int i) {
        return new RoomRate[i];
    }
}
