package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Factory behind MealsIncluded.CREATOR. Android uses it when unparcelling.
 *
 * Creator for MealsIncluded. createFromParcel and newArray delegate to the named helpers, so both
 * paths behave the same.
 */
final class MealsIncludedCreator implements Parcelable.Creator<MealsIncluded> {
    public MealsIncluded readMealsIncluded(Parcel in) {
        return new MealsIncluded(in);
    }

    public MealsIncluded[] newMealsIncludedArray(int size) {
        return new MealsIncluded[size];
    }

    @Override
    public MealsIncluded createFromParcel(Parcel in) {
        return readMealsIncluded(in);
    }

    @Override
    public MealsIncluded[] newArray(int size) {
        return newMealsIncludedArray(size);
    }
}
