/*
 * Unparcels HotelProperties by handing the Parcel to its constructor, and creates HotelProperties
 * arrays of a given size.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class PropertiesCreator implements Parcelable.Creator<HotelProperties> {
    @Override
    public HotelProperties createFromParcel(Parcel source) {
        return new HotelProperties(source);
    }

    @Override
    public HotelProperties[] newArray(int size) {
        return new HotelProperties[size];
    }
}
