package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level factory for the nested RatePricePlan.SimpleRatePrice. It reaches the protected parcel
 * constructor through package access.
 *
 * Creator for the nested RatePricePlan.SimpleRatePrice type. It sits at package level and calls
 * the nested class's Parcel constructor.
 */
final class SimpleRatePriceCreator implements Parcelable.Creator<RatePricePlan.SimpleRatePrice> {
    public RatePricePlan.SimpleRatePrice readSimpleRatePrice(Parcel in) {
        return new RatePricePlan.SimpleRatePrice(in);
    }

    public RatePricePlan.SimpleRatePrice[] newSimpleRatePriceArray(int size) {
        return new RatePricePlan.SimpleRatePrice[size];
    }

    @Override
    public RatePricePlan.SimpleRatePrice createFromParcel(Parcel in) {
        return readSimpleRatePrice(in);
    }

    @Override
    public RatePricePlan.SimpleRatePrice[] newArray(int size) {
        return newSimpleRatePriceArray(size);
    }
}
