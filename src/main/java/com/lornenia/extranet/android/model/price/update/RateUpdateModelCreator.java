package com.lornenia.extranet.android.model.price.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RateUpdateModel from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class RateUpdateModelCreator implements Parcelable.Creator<RateUpdateModel> {
    @Override
    public RateUpdateModel createFromParcel(Parcel source) {
        return new RateUpdateModel(source);
    }

    @Override
    public RateUpdateModel[] newArray(int size) {
        return new RateUpdateModel[size];
    }
}
