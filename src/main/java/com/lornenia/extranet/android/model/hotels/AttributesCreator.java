/*
 * Recreates HotelAttributes.Attributes from a Parcel through its Parcel constructor and supplies
 * typed arrays of the requested size for the Parcelable framework.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class AttributesCreator implements Parcelable.Creator<HotelAttributes.Attributes> {
    @Override
    public HotelAttributes.Attributes createFromParcel(Parcel source) {
        return new HotelAttributes.Attributes(source);
    }

    @Override
    public HotelAttributes.Attributes[] newArray(int size) {
        return new HotelAttributes.Attributes[size];
    }
}
