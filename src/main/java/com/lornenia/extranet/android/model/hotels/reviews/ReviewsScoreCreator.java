/*
 * Recreates ReviewsScore from a Parcel through its package-private constructor and allocates
 * arrays; ReviewsScore.CREATOR refers to an instance.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewsScoreCreator implements Parcelable.Creator<ReviewsScore> {

    @Override
    public ReviewsScore createFromParcel(Parcel parcel) {
        return new ReviewsScore(parcel);
    }

    @Override
    public ReviewsScore[] newArray(int i) {
        return new ReviewsScore[i];
    }
}
