/*
 * Holds one review as the extranet returns it, pairing a HotelReview with whether the hotel
 * manager has read it. Parcel round trips work only because writeToParcel and the Parcel
 * constructor use the same order: the review first, then one byte.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

public class ExtranetHotelReview implements Parcelable, HeaderItem {

    @SerializedName("review")
    @Expose
    HotelReview mReview;

    @SerializedName("read_by_hotel_manager")
    @Expose
    boolean mRead;

    public ExtranetHotelReview() {
    }

    protected ExtranetHotelReview(Parcel in) {
        // HotelReview's class loader is passed so the nested parcelable can be rebuilt.
        mReview = in.readParcelable(HotelReview.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 or 0 written below.
        mRead = in.readByte() != 0;
    }

    @Override
    public boolean isHeader() {
        // Always false, so lists treat each review as a row.
        return false;
    }

    public HotelReview getReview() {
        return mReview;
    }

    public boolean getRead() {
        return mRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mReview, 0);
        parcel.writeByte((byte) (mRead ? 1 : 0));
    }

    public static final Creator<ExtranetHotelReview> CREATOR = new ExtranetHotelReviewCreator();

}
