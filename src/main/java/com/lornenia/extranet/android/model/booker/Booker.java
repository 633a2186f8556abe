/*
 * Holds the person who made a booking, filled from JSON by Gson, with a nested Address and Phone.
 * Parceling writes three strings and then the two nested objects, and the Parcel constructor must
 * read them back in that same sequence or every later field lands on the wrong data.
 */
package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booker implements Parcelable {
    public static final Parcelable.Creator<Booker> CREATOR = new BookerCreator();
    @SerializedName("user")
    @Expose
    String mUserUri;
    @SerializedName("full_name")
    @Expose
    String mFullName;
    @SerializedName("email")
    @Expose
    String mEmail;
    @SerializedName("address")
    @Expose
    Address mAddress;
    @SerializedName("phone")
    @Expose
    Phone mPhone;

    public Booker() {
    }

    /**
     * Nested objects are read with their own class loaders so the platform can load each class by
     * the name stored in the Parcel and find its CREATOR. A nested object written as null comes
     * back as null.
     */
    protected Booker(Parcel in) {
        mUserUri = in.readString();
        mFullName = in.readString();
        mEmail = in.readString();
        mAddress = in.readParcelable(Address.class.getClassLoader());
        mPhone = in.readParcelable(Phone.class.getClassLoader());
    }

    public String getFullName() {
        return mFullName;
    }

    public Address getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUserUri);
        dest.writeString(this.mFullName);
        dest.writeString(this.mEmail);
        dest.writeParcelable(this.mAddress, 0);
        dest.writeParcelable(this.mPhone, 0);
    }
}
