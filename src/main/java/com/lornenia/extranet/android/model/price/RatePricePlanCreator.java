package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Factory behind RatePricePlan.CREATOR. RatePrice also uses it to unparcel its plan list.
 *
 * Creator for RatePricePlan. Both overrides forward to public helpers, which can also be called
 * directly with the same result.
 */
final class RatePricePlanCreator implements Parcelable.Creator<RatePricePlan> {
    public RatePricePlan readRatePricePlan(Parcel in) {
        return new RatePricePlan(in);
    }

    public RatePricePlan[] newRatePricePlanArray(int size) {
        return new RatePricePlan[size];
    }

    @Override
    public RatePricePlan createFromParcel(Parcel in) {
        return readRatePricePlan(in);
    }

    @Override
    public RatePricePlan[] newArray(int size) {
        return newRatePricePlanArray(size);
    }
}
