/*
 * Holds a rating as a float with its text label, taken from the JSON keys rating and rating_label.
 * Through a Parcel it moves as a float followed by a string, in the same order on write and on
 * read.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripAdvisorRating implements Parcelable {

    @SerializedName("rating")
    @Expose
    float mRating;

    @SerializedName("rating_label")
    @Expose
    String mRatingLabel;

    /**
     * Package-private; within this package only TripAdvisorRatingCreator calls it.
     */
    TripAdvisorRating(Parcel in) {
        mRating = in.readFloat();
        mRatingLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(mRating);
        parcel.writeString(mRatingLabel);
    }

    public static final Creator<TripAdvisorRating> CREATOR = new TripAdvisorRatingCreator();

}
