/*
 * Holds a bed type's identifier and label, filled from JSON by Gson through the annotated keys and
 * copied across Android parcels by writeToParcel and the Parcel constructor.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Encapsulates the bed type of a room
 */
public class BedType implements Parcelable {

    @SerializedName("id")
    @Expose
    String mId;

    @SerializedName("label")
    @Expose
    String mLabel;

    /**
     * Reads the two strings in the same order writeToParcel writes them, id then label.
     */
    protected BedType(Parcel in) {
        mId = in.readString();
        mLabel = in.readString();
    }

    public static final Creator<BedType> CREATOR = new BedTypeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mLabel);
    }
}
