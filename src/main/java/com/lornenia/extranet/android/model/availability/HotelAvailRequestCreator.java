/*
 * Creator for the nested AvailabilityModel.HotelAvailRequest, used when AvailabilityModel's list
 * is rebuilt from a parcel. It must sit in this package because that nested class is
 * package-visible.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelAvailRequestCreator implements Parcelable.Creator<AvailabilityModel.HotelAvailRequest> {

    @Override
    public AvailabilityModel.HotelAvailRequest createFromParcel(Parcel source) {
        return new AvailabilityModel.HotelAvailRequest(source);
    }

    @Override
    public AvailabilityModel.HotelAvailRequest[] newArray(int size) {
        return new AvailabilityModel.HotelAvailRequest[size];
    }
}
