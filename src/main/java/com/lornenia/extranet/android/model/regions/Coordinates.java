package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Geographic position of a hotel.
 */
public class Coordinates implements Parcelable {

    @Expose
    @SerializedName("latitude")
    double mLatitude;

    @Expose
    @SerializedName("longitude")
    double mLongitude;

    /**
     * Latitude first, then longitude, the order writeToParcel writes them.
     */
    protected Coordinates(Parcel in) {
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
    }

    public static final Creator<Coordinates> CREATOR = new CoordinatesCreator();
}
