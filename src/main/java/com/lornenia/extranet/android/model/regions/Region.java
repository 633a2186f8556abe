package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region of a hotel's location: its own region, its parent region or its country. Nothing in
 * the app reads its content, so it carries no fields; it only keeps its owner's parcel layout.
 */
public class Region implements Parcelable {

    protected Region(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Region> CREATOR = new RegionCreator();
}
