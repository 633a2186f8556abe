package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Images from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class ImagesCreator implements Parcelable.Creator<Images> {
    @Override
    public Images createFromParcel(Parcel source) {
        return new Images(source);
    }

    @Override
    public Images[] newArray(int size) {
        return new Images[size];
    }
}
