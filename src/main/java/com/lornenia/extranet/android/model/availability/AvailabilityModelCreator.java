/*
 * Parcelable.Creator for AvailabilityModel. It delegates to the protected parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailabilityModelCreator implements Parcelable.Creator<AvailabilityModel> {

    @Override
    public AvailabilityModel createFromParcel(Parcel source) {
        return new AvailabilityModel(source);
    }

    @Override
    public AvailabilityModel[] newArray(int size) {
        return new AvailabilityModel[size];
    }
}
