package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RatePlan instances and arrays for RatePlan.CREATOR.
 */
final class RatePlanCreator implements Parcelable.Creator {

    @Override
    public RatePlan createFromParcel(Parcel parcel) {
        return new RatePlan(parcel);
    }

    @Override
    public RatePlan[] newArray(int i) {
        return new RatePlan[i];
    }
}
