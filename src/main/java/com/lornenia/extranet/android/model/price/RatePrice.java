/*
 * Wraps a rate price response: a success string, the list of rate price plans and a hotel code. It
 * is loaded from JSON by Gson and parcelled with each plan going through RatePricePlan.CREATOR.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatePrice implements Parcelable {

    @SerializedName("Success")
    @Expose
    String mRatePriceSuccess;

    @SerializedName("RatePlans")
    @Expose
    List<RatePricePlan> mRatePricePlanList;

    @SerializedName("HotelCode")
    @Expose
    String mHotelCode;

    /**
     * Reads the success string, the plan list and the hotel code in writeToParcel's order; a
     * mismatch would shift every later read.
     */
    protected RatePrice(Parcel in) {
        mRatePriceSuccess = in.readString();
        mRatePricePlanList = in.createTypedArrayList(RatePricePlan.CREATOR);
        mHotelCode = in.readString();
    }

    public static final Creator<RatePrice> CREATOR = new RatePriceCreator();

    public List<RatePricePlan> getRatePricePlans() {
        return mRatePricePlanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mRatePriceSuccess);
        parcel.writeTypedList(mRatePricePlanList);
        parcel.writeString(mHotelCode);
    }
}
