/*
 * Rebuilds TotalPrice objects from a Parcel by passing it to TotalPrice's Parcel constructor, and
 * allocates empty typed arrays when the framework asks for them.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class TotalPriceCreator implements Parcelable.Creator<TotalPrice> {
    @Override
    public TotalPrice createFromParcel(Parcel source) {
        return new TotalPrice(source);
    }

    @Override
    public TotalPrice[] newArray(int size) {
        return new TotalPrice[size];
    }
}
