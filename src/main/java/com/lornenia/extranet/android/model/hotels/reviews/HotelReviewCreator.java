/*
 * Turns a Parcel back into a HotelReview through its protected constructor and allocates
 * HotelReview arrays; HotelReview.CREATOR uses it.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelReviewCreator implements Parcelable.Creator<HotelReview> {

    @Override
    public HotelReview createFromParcel(Parcel parcel) {
        return new HotelReview(parcel);
    }

    @Override
    public HotelReview[] newArray(int i) {
        return new HotelReview[i];
    }
}
