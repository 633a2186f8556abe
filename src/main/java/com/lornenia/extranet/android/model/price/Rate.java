/*
 * Holds one dated price entry: per-guest amounts, start and end strings and an inventory code,
 * read from JSON by Gson and parcelled in field order. RatePricePlan reads the start string and
 * the guest amounts to build simple prices.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.channel.RateBaseGuestAmt;

import java.util.List;

public class Rate implements Parcelable {

    @SerializedName("BaseByGuestAmts")
    @Expose
    List<RateBaseGuestAmt> mRateBaseGuestAmtsList;

    @SerializedName("Start")
    @Expose
    String mRateStart;

    @SerializedName("End")
    @Expose
    String mRateEnd;

    @SerializedName("InvCode")
    @Expose
    String mRateInvCode;

    /**
     * The list is read first and the three strings after, matching writeToParcel; a list written
     * as null comes back null.
     */
    protected Rate(Parcel in) {
        mRateBaseGuestAmtsList = in.createTypedArrayList(RateBaseGuestAmt.CREATOR);
        mRateStart = in.readString();
        mRateEnd = in.readString();
        mRateInvCode = in.readString();
    }

    public static final Creator<Rate> CREATOR = new RateCreator();

    // Empty constructor
    public Rate() {
    }

    /**
     * Sets only the guest amounts; start, end and inventory code stay null.
     */
    public Rate(List<RateBaseGuestAmt> rateBaseGuestAmts) {
        this.mRateBaseGuestAmtsList = rateBaseGuestAmts;
    }

    /**
     * This function returns the amounts of this rate by number of guests.
     */
    public List<RateBaseGuestAmt> getRateBaseGuestAmts() {
        return mRateBaseGuestAmtsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mRateBaseGuestAmtsList);
        parcel.writeString(mRateStart);
        parcel.writeString(mRateEnd);
        parcel.writeString(mRateInvCode);
    }
}
