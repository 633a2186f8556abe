package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Location from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class LocationCreator implements Parcelable.Creator<Location> {
    @Override
    public Location createFromParcel(Parcel source) {
        return new Location(source);
    }

    @Override
    public Location[] newArray(int size) {
        return new Location[size];
    }
}
