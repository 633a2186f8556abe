/*
 * Holds a phone number as an area code string and a number string, filled from JSON by Gson and
 * parceled as those two strings.
 */
package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phone implements Parcelable {
    public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
    @SerializedName("area_code")
    @Expose
    String mAreaCode;
    @SerializedName("number")
    @Expose
    String mNumber;

    public Phone() {
    }

    /**
     * Reads the area code and then the number, matching writeToParcel. Swapping either order would
     * exchange the two values.
     */
    protected Phone(Parcel in) {
        mAreaCode = in.readString();
        mNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAreaCode);
        dest.writeString(this.mNumber);
    }
}
