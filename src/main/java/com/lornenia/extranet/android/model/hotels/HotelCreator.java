/*
 * Rebuilds Hotel objects from a Parcel through the Hotel Parcel constructor and allocates Hotel
 * arrays on request.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelCreator implements Parcelable.Creator<Hotel> {

    @Override
    public Hotel createFromParcel(Parcel in) {
        return new Hotel(in);
    }

    @Override
    public Hotel[] newArray(int size) {
        return new Hotel[size];
    }
}
