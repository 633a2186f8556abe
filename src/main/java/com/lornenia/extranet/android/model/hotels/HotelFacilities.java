/*
 * Describes one hotel facility with a description, label and key mapped from JSON by Gson, and
 * sends them through a Parcel as three strings in that order.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Helper model that contains the Hotel's facilities data
 */
public class HotelFacilities implements Parcelable {

    @Expose
    @SerializedName("description")
    String mDescription;

    @Expose
    @SerializedName("label")
    String mLabel;

    @Expose
    @SerializedName("key")
    String mKey;

    /**
     * All three fields are strings, so swapping two reads would put one value into another field
     * without any error.
     */
    protected HotelFacilities(Parcel in) {
        this.mDescription = in.readString();
        this.mLabel = in.readString();
        this.mKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDescription);
        dest.writeString(this.mLabel);
        dest.writeString(this.mKey);
    }

    public static final Creator<HotelFacilities> CREATOR = new FacilitiesCreator();
}
