/*
 * Parcelable creator exposed as SimplePriceBulkRate.CREATOR. createFromParcel forwards to
 * createRate, which calls the parcel constructor, and newArray forwards to newRateArray.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Parcel;
import android.os.Parcelable;

final class SimplePriceBulkRateCreator implements Parcelable.Creator<SimplePriceBulkRate> {

    public SimplePriceBulkRate createRate(Parcel source) {
        return new SimplePriceBulkRate(source);
    }

    public SimplePriceBulkRate[] newRateArray(int size) {
        return new SimplePriceBulkRate[size];
    }

    @Override
    public SimplePriceBulkRate createFromParcel(Parcel source) {
        return createRate(source);
    }

    @Override
    public SimplePriceBulkRate[] newArray(int size) {
        return newRateArray(size);
    }
}
