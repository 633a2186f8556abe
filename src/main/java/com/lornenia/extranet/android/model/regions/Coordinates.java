package com.lornenia.extranet.android.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geographic position of a hotel. Nothing in the app reads its content, so it
 * carries no fields; it only keeps its owner's parcel layout.
 */
public class Coordinates implements Parcelable {

    protected Coordinates(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Coordinates> CREATOR = new CoordinatesCreator();
}
