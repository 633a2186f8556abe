/*
 * Serves as Booking.CREATOR, rebuilding a Booking through its protected Parcel constructor and
 * allocating Booking arrays of the requested size.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class BookingCreator implements Parcelable.Creator<Booking> {
    @Override
    public Booking createFromParcel(Parcel source) {
        return new Booking(source);
    }

    @Override
    public Booking[] newArray(int size) {
        return new Booking[size];
    }
}
