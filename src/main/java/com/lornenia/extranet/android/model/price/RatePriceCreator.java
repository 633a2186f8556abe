package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RatePrice instances and arrays for RatePrice.CREATOR.
 *
 * Creator for RatePrice. createFromParcel forwards to readRatePrice, which builds the object from
 * the parcel's current position.
 */
final class RatePriceCreator implements Parcelable.Creator<RatePrice> {
    public RatePrice readRatePrice(Parcel in) {
        return new RatePrice(in);
    }

    public RatePrice[] newRatePriceArray(int size) {
        return new RatePrice[size];
    }

    @Override
    public RatePrice createFromParcel(Parcel in) {
        return readRatePrice(in);
    }

    @Override
    public RatePrice[] newArray(int size) {
        return newRatePriceArray(size);
    }
}
