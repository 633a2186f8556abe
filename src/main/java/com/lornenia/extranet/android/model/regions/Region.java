package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region of a hotel's location: its own region, its parent region or its country.
 */
public class Region implements Parcelable {

    @Expose
    @SerializedName("name")
    String mName;

    protected Region(Parcel in) {
        this.mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
    }

    public static final Creator<Region> CREATOR = new RegionCreator();
}
