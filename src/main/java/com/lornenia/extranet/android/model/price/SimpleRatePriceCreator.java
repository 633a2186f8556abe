package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level factory for the nested RatePricePlan.SimpleRatePrice. It reaches the protected parcel
 * constructor through package access.
 */
final class SimpleRatePriceCreator implements Parcelable.Creator {

    @Override
    public RatePricePlan.SimpleRatePrice createFromParcel(Parcel parcel) {
        return new RatePricePlan.SimpleRatePrice(parcel);
    }

    @Override
    public RatePricePlan.SimpleRatePrice[] newArray(int i) {
        return new RatePricePlan.SimpleRatePrice[i];
    }

}
