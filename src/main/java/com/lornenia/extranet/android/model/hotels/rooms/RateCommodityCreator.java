/*
 * Serves as RateCommodity.CREATOR, building each commodity through its Parcel constructor and
 * allocating null-filled arrays for typed list reads.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

final class RateCommodityCreator implements Parcelable.Creator {

    @Override
    public RateCommodity createFromParcel(Parcel parcel) {
        return new RateCommodity(parcel);
    }

    @Override
    public RateCommodity[] newArray(int i) {
        return new RateCommodity[i];
    }
}
