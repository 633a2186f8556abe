package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Factory behind MealsIncluded.CREATOR. Android uses it when unparcelling.
 */
final class MealsIncludedCreator implements Parcelable.Creator {

    @Override
    public MealsIncluded createFromParcel(Parcel parcel) {
        return new MealsIncluded(parcel);
    }

    @Override
    public MealsIncluded[] newArray(int i) {
        return new MealsIncluded[i];
    }
}
