/*
 * Records which of breakfast, lunch and dinner are included as three Boolean flags from JSON, and
 * parcels each flag as one byte.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealsIncluded implements Parcelable {

    @SerializedName("Breakfast")
    @Expose
    Boolean mBreakfast;

    @SerializedName("Lunch")
    @Expose
    Boolean mLunch;

    @SerializedName("Dinner")
    @Expose
    Boolean mDinner;

    /**
     * Each byte becomes a non-null Boolean that is true for any nonzero value, so fields that were
     * null before parcelling read back as false.
     */
    protected MealsIncluded(Parcel in) {
        mBreakfast = in.readByte() != 0;
        mLunch = in.readByte() != 0;
        mDinner = in.readByte() != 0;
    }

    public static final Creator<MealsIncluded> CREATOR = new MealsIncludedCreator();

    public Boolean getBreakfast() {
        return mBreakfast;
    }

    public Boolean getLunch() {
        return mLunch;
    }

    public Boolean getDinner() {
        return mDinner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Boolean.TRUE.equals writes 1 only for true and 0 for both false and null, so a null
        // field is never unboxed.
        parcel.writeByte((byte) (Boolean.TRUE.equals(mBreakfast) ? 1 : 0));
        parcel.writeByte((byte) (Boolean.TRUE.equals(mLunch) ? 1 : 0));
        parcel.writeByte((byte) (Boolean.TRUE.equals(mDinner) ? 1 : 0));
    }
}
