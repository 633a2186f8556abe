package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class that encapsulates detailed description of a rate
 */
public class RatePlanDescription implements Parcelable{

    @SerializedName("Text")
    @Expose
    String mText;

    @SerializedName("Name")
    @Expose
    String mName;

    /**
     * Text is read before Name, matching writeToParcel. Swapping the order on one side alone swaps
     * the two strings.
     */
    protected RatePlanDescription(Parcel in) {
        mText = in.readString();
        mName = in.readString();
    }

    public static final Creator<RatePlanDescription> CREATOR = new RatePlanDescriptionCreator();

    /**
     * The "Text" of this rate plan description.
     */
    public String getText() {
        return mText;
    }

    /**
     * This function returns the name of this rate plan.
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
