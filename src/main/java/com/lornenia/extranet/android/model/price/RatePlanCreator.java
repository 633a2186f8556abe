package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RatePlan instances and arrays for RatePlan.CREATOR.
 *
 * Creator for RatePlan. Reading goes through RatePlan's Parcel constructor, which consumes fields
 * from the current parcel position.
 */
final class RatePlanCreator implements Parcelable.Creator<RatePlan> {
    public RatePlan readRatePlan(Parcel in) {
        return new RatePlan(in);
    }

    public RatePlan[] newRatePlanArray(int size) {
        return new RatePlan[size];
    }

    @Override
    public RatePlan createFromParcel(Parcel in) {
        return readRatePlan(in);
    }

    @Override
    public RatePlan[] newArray(int size) {
        return newRatePlanArray(size);
    }
}
