package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private factory behind RatePlanDescription.CREATOR. RatePlan also reaches it when it
 * unparcels its description.
 */
final class RatePlanDescriptionCreator implements Parcelable.Creator {

    @Override
    public RatePlanDescription createFromParcel(Parcel parcel) {
        return new RatePlanDescription(parcel);
    }

    @Override
    public RatePlanDescription[] newArray(int i) {
        return new RatePlanDescription[i];
    }
}
