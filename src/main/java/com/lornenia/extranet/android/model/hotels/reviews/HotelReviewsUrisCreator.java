/*
 * Recreates HotelReviewsUris from a Parcel through its protected constructor and allocates arrays
 * of it; HotelReviewsUris.CREATOR holds an instance.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelReviewsUrisCreator implements Parcelable.Creator<HotelReviewsUris> {

    @Override
    public HotelReviewsUris createFromParcel(Parcel parcel) {
        return new HotelReviewsUris(parcel);
    }

    @Override
    public HotelReviewsUris[] newArray(int i) {
        return new HotelReviewsUris[i];
    }
}
