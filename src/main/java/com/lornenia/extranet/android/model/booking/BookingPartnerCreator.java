/*
 * Rebuilds a BookingPartner from a Parcel by calling its Parcel constructor, and allocates
 * BookingPartner arrays of the requested size for the platform.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class BookingPartnerCreator implements Parcelable.Creator<BookingPartner> {
    @Override
    public BookingPartner createFromParcel(Parcel source) {
        return new BookingPartner(source);
    }

    @Override
    public BookingPartner[] newArray(int size) {
        return new BookingPartner[size];
    }
}
