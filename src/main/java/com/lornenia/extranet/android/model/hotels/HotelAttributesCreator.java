/*
 * Rebuilds HotelAttributes objects from a Parcel through their protected constructor and allocates
 * typed arrays on request.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelAttributesCreator implements Parcelable.Creator<HotelAttributes> {

    @Override
    public HotelAttributes createFromParcel(Parcel in) {
        return new HotelAttributes(in);
    }

    @Override
    public HotelAttributes[] newArray(int size) {
        return new HotelAttributes[size];
    }
}
