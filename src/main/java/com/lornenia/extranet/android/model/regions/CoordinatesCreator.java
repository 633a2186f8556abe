package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Coordinates from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class CoordinatesCreator implements Parcelable.Creator<Coordinates> {
    @Override
    public Coordinates createFromParcel(Parcel source) {
        return new Coordinates(source);
    }

    @Override
    public Coordinates[] newArray(int size) {
        return new Coordinates[size];
    }
}
