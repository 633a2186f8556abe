package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Factory behind RatePricePlan.CREATOR. RatePrice also uses it to unparcel its plan list.
 */
final class RatePricePlanCreator implements Parcelable.Creator {

    @Override
    public RatePricePlan createFromParcel(Parcel parcel) {
        return new RatePricePlan(parcel);
    }

    @Override
    public RatePricePlan[] newArray(int i) {
        return new RatePricePlan[i];
    }
}
