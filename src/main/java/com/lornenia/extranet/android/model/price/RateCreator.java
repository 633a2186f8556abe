package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rate creator
 */
final class RateCreator implements Parcelable.Creator {

    /**
     * Rebuilds a Rate through its protected parcel constructor, which is reachable because it is
     * in the same package.
     */
    @Override
    public Rate createFromParcel(Parcel parcel) {
        return new Rate(parcel);
    }

    @Override
    public Rate[] newArray(int i) {
        return new Rate[i];
    }
}
