package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Encapsulates what amenities are included within specific room rates
 */
public class RateCommodity implements Parcelable {

    @SerializedName("active")
    @Expose
    boolean mActive;

    @SerializedName("label")
    @Expose
    String mLabel;

    @SerializedName("key")
    @Expose
    String mKey;

    /**
     * The field order must match writeToParcel: the active flag byte, then label, then key.
     */
    RateCommodity(Parcel in) {
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        mActive = in.readByte() != 0;
        mLabel = in.readString();
        mKey = in.readString();
    }

    public static final Creator<RateCommodity> CREATOR = new RateCommodityCreator();

    /**
     * This function indicates whether this rate commodity is active or not.
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * This function returns the label of this rate commodity
     */
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (mActive ? 1 : 0));
        parcel.writeString(mLabel);
        parcel.writeString(mKey);
    }
}
