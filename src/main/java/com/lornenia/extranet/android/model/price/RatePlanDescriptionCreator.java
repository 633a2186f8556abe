package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private factory behind RatePlanDescription.CREATOR. RatePlan also reaches it when it
 * unparcels its description.
 *
 * Creator for RatePlanDescription. newArray only allocates, so its slots stay null until the
 * platform fills them from the parcel.
 */
final class RatePlanDescriptionCreator implements Parcelable.Creator<RatePlanDescription> {
    public RatePlanDescription readRatePlanDescription(Parcel in) {
        return new RatePlanDescription(in);
    }

    public RatePlanDescription[] newRatePlanDescriptionArray(int size) {
        return new RatePlanDescription[size];
    }

    @Override
    public RatePlanDescription createFromParcel(Parcel in) {
        return readRatePlanDescription(in);
    }

    @Override
    public RatePlanDescription[] newArray(int size) {
        return newRatePlanDescriptionArray(size);
    }
}
