/*
 * Rebuilds ExtranetHotelReview objects from a Parcel through its protected constructor and
 * allocates arrays of them; ExtranetHotelReview.CREATOR is an instance.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtranetHotelReviewCreator implements Parcelable.Creator<ExtranetHotelReview> {

    @Override
    public ExtranetHotelReview createFromParcel(Parcel parcel) {
        return new ExtranetHotelReview(parcel);
    }

    @Override
    public ExtranetHotelReview[] newArray(int i) {
        return new ExtranetHotelReview[i];
    }
}
