/*
 * Pairs a scope of rate plan, inventory type, dates and weekdays with the list of Rate values that
 * apply in it. Gson fills it from the "StatusApplicationControl" and "Rates" JSON keys, and Parcel
 * round-trips keep the nested control and the list in a fixed order.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.price.Rate;

import java.util.List;

public class RateAmountMessage implements Parcelable {

    @Expose
    @SerializedName("StatusApplicationControl")
    StatusApplicationControl mStatus;

    @Expose
    @SerializedName("Rates")
    List<Rate> mRatesList;

    public RateAmountMessage() {

    }

    protected RateAmountMessage(Parcel in) {
        mStatus = in.readParcelable(StatusApplicationControl.class.getClassLoader());
        // createTypedArrayList reads the count and items written by writeTypedList using
        // Rate.CREATOR. A null list written at the other end reads back as null rather than empty.
        mRatesList = in.createTypedArrayList(Rate.CREATOR);
    }

    public void setStatus(StatusApplicationControl mStatus) {
        this.mStatus = mStatus;
    }

    public void setRatesList(List<Rate> mRatesList) {
        this.mRatesList = mRatesList;
    }

    public static final Creator<RateAmountMessage> CREATOR = new RateAmountMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mStatus, 0);
        // Must stay after the status write because the Parcel constructor reads the status first.
        dest.writeTypedList(mRatesList);
    }
}
