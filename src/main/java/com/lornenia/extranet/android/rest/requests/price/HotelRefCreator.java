/*
 * Parcelable factory installed as HotelRef.CREATOR; createFromParcel and newArray delegate to
 * public helpers that either call HotelRef's parcel constructor, which reads the single hotel code
 * string, or allocate a typed array of the requested size.
 */
package com.lornenia.extranet.android.rest.requests.price;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelRefCreator implements Parcelable.Creator<RoomRatePlansRequest.HotelRef> {
    public RoomRatePlansRequest.HotelRef newHotelRefFromParcel(Parcel in) {
        return new RoomRatePlansRequest.HotelRef(in);
    }

    public RoomRatePlansRequest.HotelRef[] newHotelRefArray(int size) {
        return new RoomRatePlansRequest.HotelRef[size];
    }

    @Override
    public RoomRatePlansRequest.HotelRef createFromParcel(Parcel in) {
        return newHotelRefFromParcel(in);
    }

    @Override
    public RoomRatePlansRequest.HotelRef[] newArray(int size) {
        return newHotelRefArray(size);
    }
}
