/*
 * Summarizes a hotel's reviews as an overall score and label, a review count and a list of
 * MetaScore sub-scores, read from JSON by Gson and passed between components as a Parcel. The
 * nested list is flattened with writeTypedList and rebuilt with createTypedArrayList and
 * MetaScore.CREATOR. Because of that, a change to MetaScore's own parcel order also changes how
 * this object reads back.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsScore implements Parcelable {

    @SerializedName("score")
    @Expose
    double mScore;

    @SerializedName("score_label")
    @Expose
    String mScoreLabel;

    @SerializedName("number_reviews")
    @Expose
    int mNumberReviews;

    @SerializedName("metascores")
    @Expose
    List<MetaScore> mMetascores;

    ReviewsScore(Parcel in) {
        mScore = in.readDouble();
        mScoreLabel = in.readString();
        mNumberReviews = in.readInt();
        // Reads the list last, matching writeTypedList below; a null list written there comes back
        // as null.
        mMetascores = in.createTypedArrayList(MetaScore.CREATOR);
    }

    public double getScore() {
        return mScore;
    }

    public String getScoreLabel() {
        return mScoreLabel;
    }

    public int getNumberReviews() {
        return mNumberReviews;
    }

    public List<MetaScore> getMetascores() {
        return mMetascores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(mScore);
        parcel.writeString(mScoreLabel);
        parcel.writeInt(mNumberReviews);
        // Writes the list size, then each MetaScore through its own writeToParcel.
        parcel.writeTypedList(mMetascores);
    }

    public static final Creator<ReviewsScore> CREATOR = new ReviewsScoreCreator();
}
