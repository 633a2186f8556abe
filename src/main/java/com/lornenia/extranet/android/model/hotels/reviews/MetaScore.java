/*
 * Holds one sub-score of a review summary: a key, a display label, the numeric score and its text
 * label. Gson fills it from JSON. The package-private Parcel constructor and writeToParcel share
 * one order: string, string, double, string.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaScore implements Parcelable {

    @SerializedName("key")
    @Expose
    String mKey;

    @SerializedName("label")
    @Expose
    String mLabel;

    @SerializedName("score")
    @Expose
    double mScore;

    @SerializedName("score_label")
    @Expose
    String mScoreLabel;

    /**
     * Package-private, so within this package only MetaScoreCreator builds instances from a
     * Parcel.
     */
    MetaScore(Parcel in) {
        mKey = in.readString();
        mLabel = in.readString();
        mScore = in.readDouble();
        mScoreLabel = in.readString();
    }

    public String getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }

    public double getScore() {
        return mScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must mirror the constructor; swapping the double's position would misread
        // every later field.
        parcel.writeString(mKey);
        parcel.writeString(mLabel);
        parcel.writeDouble(mScore);
        parcel.writeString(mScoreLabel);
    }

    public static final Creator<MetaScore> CREATOR = new MetaScoreCreator();

}
