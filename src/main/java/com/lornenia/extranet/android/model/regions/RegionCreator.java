package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Region from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class RegionCreator implements Parcelable.Creator<Region> {
    @Override
    public Region createFromParcel(Parcel source) {
        return new Region(source);
    }

    @Override
    public Region[] newArray(int size) {
        return new Region[size];
    }
}
