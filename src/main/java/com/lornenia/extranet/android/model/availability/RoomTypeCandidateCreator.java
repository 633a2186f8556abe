/*
 * Creator for the nested AvailabilityModel.RoomTypeCandidate, used when a HotelAvailRequest's
 * candidate list is rebuilt. It sits in this package because that nested class is package-visible.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomTypeCandidateCreator implements Parcelable.Creator<AvailabilityModel.RoomTypeCandidate> {
    @Override
    public AvailabilityModel.RoomTypeCandidate createFromParcel(Parcel source) {
        return new AvailabilityModel.RoomTypeCandidate(source);
    }

    @Override
    public AvailabilityModel.RoomTypeCandidate[] newArray(int size) {
        return new AvailabilityModel.RoomTypeCandidate[size];
    }
}
