package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class that encapsulates the texts that describe a room.
 */
public class RoomDescription implements Parcelable {

    @SerializedName("Text")
    @Expose
    String mText;

    @SerializedName("Name")
    @Expose
    String mName;

    /**
     * Text is read before Name, matching writeToParcel. Changing one order without the other swaps
     * the two strings.
     */
    protected RoomDescription(Parcel in) {
        mText = in.readString();
        mName = in.readString();
    }

    public static final Creator<RoomDescription> CREATOR = new RoomDescriptionCreator();

    /**
     * The "Text" of this room description.
     */
    public String getText() {
        return mText;
    }

    /**
     * This function returns the name of this room.
     */
    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mText);
        parcel.writeString(mName);
    }
}
