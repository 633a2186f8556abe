package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rate creator
 *
 * Creator for Rate, used by createTypedArrayList when rate lists are read back. Each element comes
 * from the Parcel constructor.
 */
final class RateCreator implements Parcelable.Creator<Rate> {
    /**
     * Rebuilds a Rate through its protected parcel constructor, which is reachable because it is
     * in the same package.
     */
    public Rate readRate(Parcel in) {
        return new Rate(in);
    }

    public Rate[] newRateArray(int size) {
        return new Rate[size];
    }

    @Override
    public Rate createFromParcel(Parcel in) {
        return readRate(in);
    }

    @Override
    public Rate[] newArray(int size) {
        return newRateArray(size);
    }
}
