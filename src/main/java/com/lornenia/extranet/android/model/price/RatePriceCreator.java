package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds RatePrice instances and arrays for RatePrice.CREATOR.
 */
final class RatePriceCreator implements Parcelable.Creator {

    @Override
    public RatePrice createFromParcel(Parcel parcel) {
        return new RatePrice(parcel);
    }

    @Override
    public RatePrice[] newArray(int i) {
        return new RatePrice[i];
    }
}
