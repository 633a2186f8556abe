/*
 * Parcelable.Creator for AvailabilityUpdateModel. createFromParcel calls the protected parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailabilityUpdateModelCreator implements Parcelable.Creator<AvailabilityUpdateModel> {

    @Override
    public AvailabilityUpdateModel createFromParcel(Parcel source) {
        return new AvailabilityUpdateModel(source);
    }

    @Override
    public AvailabilityUpdateModel[] newArray(int size) {
        return new AvailabilityUpdateModel[size];
    }
}
