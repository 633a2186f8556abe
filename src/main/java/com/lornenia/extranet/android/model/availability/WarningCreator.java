/*
 * Creator for the nested AvailabilityUpdateResponse.Warning. It calls Warning's protected parcel
 * constructor, which this class can reach only because it shares that package.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class WarningCreator implements Parcelable.Creator<AvailabilityUpdateResponse.Warning> {
    @Override
    public AvailabilityUpdateResponse.Warning createFromParcel(Parcel source) {
        return new AvailabilityUpdateResponse.Warning(source);
    }

    @Override
    public AvailabilityUpdateResponse.Warning[] newArray(int size) {
        return new AvailabilityUpdateResponse.Warning[size];
    }
}
