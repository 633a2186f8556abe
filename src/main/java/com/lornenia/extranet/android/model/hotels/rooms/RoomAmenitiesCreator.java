/*
 * Acts as RoomAmenities.CREATOR, which Room uses to rebuild its amenity list from a parcel;
 * newArray only allocates null slots.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomAmenitiesCreator implements Parcelable.Creator {

    @Override
    public RoomAmenities createFromParcel(Parcel parcel) {
        return new RoomAmenities(parcel);
    }

    @Override
    public RoomAmenities[] newArray(int i) {
        return new RoomAmenities[i];
    }
}
