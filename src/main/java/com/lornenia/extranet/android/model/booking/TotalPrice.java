/*
 * Holds a price as a currency string and an amount, filled from JSON by Gson and parceled as the
 * string followed by a double.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalPrice implements Parcelable {
    public static final Parcelable.Creator<TotalPrice> CREATOR = new TotalPriceCreator();
    @SerializedName("currency")
    @Expose
    String mCurrency;
    /**
     * Because it is a primitive double, an absent amount key leaves 0.0, which parcels and reads
     * back as 0.0.
     */
    @SerializedName("amount")
    @Expose
    double mAmount;

    /**
     * Reads the currency and then the amount, the order writeToParcel writes them. Mixing up the
     * string and double reads would break every later read.
     */
    protected TotalPrice(Parcel in) {
        mCurrency = in.readString();
        mAmount = in.readDouble();
    }

    public String getCurrency() {
        return mCurrency;
    }

    public double getAmount() {
        return mAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCurrency);
        dest.writeDouble(this.mAmount);
    }
}
