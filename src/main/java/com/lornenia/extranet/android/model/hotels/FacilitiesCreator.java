/*
 * Unparcels HotelFacilities by passing the Parcel straight to its constructor, and creates
 * HotelFacilities arrays of a given size.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class FacilitiesCreator implements Parcelable.Creator<HotelFacilities> {
    @Override
    public HotelFacilities createFromParcel(Parcel source) {
        return new HotelFacilities(source);
    }

    @Override
    public HotelFacilities[] newArray(int size) {
        return new HotelFacilities[size];
    }
}
