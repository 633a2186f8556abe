/*
 * Carries the text, author, trip details and score of one guest review, filled by Gson from the
 * JSON key named on each field and read through getters, with no setters. It travels between
 * Android components as a Parcel. writeToParcel writes the twelve fields in one fixed order, and
 * the Parcel constructor reads them back in that same order, so the two lists must always change
 * together. isHeader returns false, so a list that mixes headers and rows shows each review as an
 * ordinary row.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

public class HotelReview implements Parcelable, HeaderItem {

    @SerializedName("uri")
    @Expose
    String mUri;

    @SerializedName("title")
    @Expose
    String mTitle;

    @SerializedName("review")
    @Expose
    String mReview;

    @SerializedName("traveller_type")
    @Expose
    String mTravellerType;

    @SerializedName("review_dislike")
    @Expose
    String mReviewDislike;

    @SerializedName("name")
    @Expose
    String mName;

    @SerializedName("purpose_of_trip")
    @Expose
    String mPurpose;

    /**
     * Stays 0 when the JSON has no number_nights key, because Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("number_nights")
    @Expose
    int mNumberNights;

    /**
     * Kept as a double end to end: writeDouble and readDouble carry it without conversion.
     */
    @SerializedName("review_score")
    @Expose
    double mReviewScore;

    @SerializedName("review_score_label")
    @Expose
    String mReviewScoreLabel;

    /**
     * Held as the raw created_at string; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    String mReviewCreated;

    @SerializedName("format")
    @Expose
    String mFormat;

    public HotelReview() {
    }

    /**
     * Reads seven strings, then an int and a double, then three more strings. Reading any slot in
     * the wrong type or position would shift every field after it.
     */
    protected HotelReview(Parcel in) {
        mUri = in.readString();
        mTitle = in.readString();
        mReview = in.readString();
        mTravellerType = in.readString();
        mReviewDislike = in.readString();
        mName = in.readString();
        mPurpose = in.readString();
        mNumberNights = in.readInt();
        mReviewScore = in.readDouble();
        mReviewScoreLabel = in.readString();
        mReviewCreated = in.readString();
        mFormat = in.readString();
    }

    /**
     * Always false, so a list renders this as a review row and never as a section header.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    public String getUri() {
        return mUri;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getReview() {
        return mReview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTravellerType() {
        return mTravellerType;
    }

    public String getReviewDislike() {
        return mReviewDislike;
    }

    public String getName() {
        return mName;
    }

    public String getPurpose() {
        return mPurpose;
    }

    public int getNumberNights() {
        return mNumberNights;
    }

    public double getReviewScore() {
        return mReviewScore;
    }

    public String getReviewScoreLabel() {
        return mReviewScoreLabel;
    }

    public String getReviewCreated() {
        return mReviewCreated;
    }

    public String getFormat() {
        return mFormat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor. For example, adding a field here
        // without also adding it at the same point there corrupts every later read.
        parcel.writeString(mUri);
        parcel.writeString(mTitle);
        parcel.writeString(mReview);
        parcel.writeString(mTravellerType);
        parcel.writeString(mReviewDislike);
        parcel.writeString(mName);
        parcel.writeString(mPurpose);
        parcel.writeInt(mNumberNights);
        parcel.writeDouble(mReviewScore);
        parcel.writeString(mReviewScoreLabel);
        parcel.writeString(mReviewCreated);
        parcel.writeString(mFormat);
    }

    public static final Creator<HotelReview> CREATOR = new HotelReviewCreator();
}
