package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as BookingExtraFields.CREATOR, rebuilding the extras through their protected Parcel
 * constructor and allocating arrays of the requested size for the platform.
 */
final class BookingExtraFieldsCreator implements Parcelable.Creator<BookingExtraFields> {
    @Override
    public BookingExtraFields createFromParcel(Parcel source) {
        return new BookingExtraFields(source);
    }

    @Override
    public BookingExtraFields[] newArray(int size) {
        return new BookingExtraFields[size];
    }
}
