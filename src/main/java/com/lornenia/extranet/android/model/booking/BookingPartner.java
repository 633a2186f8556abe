package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The partner site a booking came through ("partner" in the booking JSON). May be absent.
 */
public class BookingPartner implements Parcelable {
    public static final Parcelable.Creator<BookingPartner> CREATOR = new BookingPartnerCreator();
    @SerializedName("name")
    @Expose
    String mName;

    protected BookingPartner(Parcel in) {
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
    }
}
