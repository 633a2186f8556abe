/*
 * Represents one room amenity as a label, a key and an active flag, loaded from JSON by Gson and
 * carried across parcels.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates an amenity of a room
 */
public class RoomAmenities implements Parcelable {

    @SerializedName("label")
    @Expose
    String mLabel;

    @SerializedName("key")
    @Expose
    String mKey;

    @SerializedName("active")
    @Expose
    boolean mActive;

    /**
     * The order here (label, key, then the flag) must mirror writeToParcel; it differs from
     * RateCommodity, which writes its flag first.
     */
    RoomAmenities(Parcel in) {
        mLabel = in.readString();
        mKey = in.readString();
        mActive = in.readByte() != 0;
    }

    public static final Creator<RoomAmenities> CREATOR = new RoomAmenitiesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mLabel);
        parcel.writeString(mKey);
        parcel.writeByte((byte) (mActive ? 1 : 0));
    }
}
