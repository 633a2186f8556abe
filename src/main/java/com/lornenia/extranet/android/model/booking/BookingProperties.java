/*
 * Holds a booking's arrival time and trip purpose strings, filled from JSON by Gson and parceled
 * as two strings.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingProperties implements Parcelable {
    public static final Parcelable.Creator<BookingProperties> CREATOR = new BookingPropertiesCreator();
    @SerializedName("time_arrival")
    @Expose
    String mTimeArrival;
    @SerializedName("trip_purpose")
    @Expose
    String mTripPurpose;

    /**
     * Reads the arrival time and then the trip purpose, the order writeToParcel writes them.
     * Either one may be null.
     */
    protected BookingProperties(Parcel in) {
        mTimeArrival = in.readString();
        mTripPurpose = in.readString();
    }

    public String getTimeArrival() {
        return mTimeArrival;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTimeArrival);
        dest.writeString(this.mTripPurpose);
    }
}
