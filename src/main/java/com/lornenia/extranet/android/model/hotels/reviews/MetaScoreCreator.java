/*
 * Builds MetaScore from a Parcel through its package-private constructor and allocates arrays;
 * ReviewsScore rebuilds its sub-score list through this.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

final class MetaScoreCreator implements Parcelable.Creator<MetaScore> {

    @Override
    public MetaScore createFromParcel(Parcel parcel) {
        return new MetaScore(parcel);
    }

    @Override
    public MetaScore[] newArray(int i) {
        return new MetaScore[i];
    }
}
