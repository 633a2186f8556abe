/*
 * Holds a booker's postal address, filled by Gson from the JSON keys named on each field, and
 * carries it between Android components as a Parcelable. The Parcel constructor reads the four
 * strings in exactly the order writeToParcel writes them, so the two methods must always change
 * together.
 */
package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {
    public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();
    @SerializedName("ADDRESS")
    @Expose
    String mAddress;
    @SerializedName("city")
    @Expose
    String mCity;
    @SerializedName("country_code")
    @Expose
    String mCountryCode;
    @SerializedName("state")
    @Expose
    String mState;

    public Address() {
    }

    /**
     * Restores the fields in write order: address, city, country code, state. A string written as
     * null comes back as null.
     */
    protected Address(Parcel in) {
        mAddress = in.readString();
        mCity = in.readString();
        mCountryCode = in.readString();
        mState = in.readString();
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAddress);
        dest.writeString(this.mCity);
        dest.writeString(this.mCountryCode);
        dest.writeString(this.mState);
    }
}
