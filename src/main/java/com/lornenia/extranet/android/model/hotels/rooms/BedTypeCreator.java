/*
 * Rebuilds BedType objects from a parcel for BedType.CREATOR and allocates null-filled arrays of
 * the requested size.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

final class BedTypeCreator implements Parcelable.Creator {

    @Override
    public BedType createFromParcel(Parcel parcel) {
        return new BedType(parcel);
    }

    @Override
    public BedType[] newArray(int i) {
        return new BedType[i];
    }
}
