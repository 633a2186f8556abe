package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as BookingProperties.CREATOR, rebuilding the properties through their protected Parcel
 * constructor and allocating arrays of the requested size.
 */
final class BookingPropertiesCreator implements Parcelable.Creator<BookingProperties> {
    @Override
    public BookingProperties createFromParcel(Parcel source) {
        return new BookingProperties(source);
    }

    @Override
    public BookingProperties[] newArray(int size) {
        return new BookingProperties[size];
    }
}
