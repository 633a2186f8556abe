/*
 * Serves as BookingDiscount.CREATOR, rebuilding a discount through its protected Parcel
 * constructor and allocating arrays of the requested size for the platform.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class BookingDiscountCreator implements Parcelable.Creator<BookingDiscount> {
    @Override
    public BookingDiscount createFromParcel(Parcel source) {
        return new BookingDiscount(source);
    }

    @Override
    public BookingDiscount[] newArray(int size) {
        return new BookingDiscount[size];
    }
}
