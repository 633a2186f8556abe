/*
 * Rebuilds TripAdvisorRating from a Parcel through its package-private constructor and allocates
 * arrays of it; TripAdvisorRating.CREATOR holds an instance.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class TripAdvisorRatingCreator implements Parcelable.Creator<TripAdvisorRating> {

    @Override
    public TripAdvisorRating createFromParcel(Parcel parcel) {
        return new TripAdvisorRating(parcel);
    }

    @Override
    public TripAdvisorRating[] newArray(int i) {
        return new TripAdvisorRating[i];
    }
}
