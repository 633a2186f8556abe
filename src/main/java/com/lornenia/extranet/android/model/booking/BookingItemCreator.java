package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as BookingItem.CREATOR, rebuilding an item through its protected Parcel constructor and
 * allocating BookingItem arrays of the requested size.
 */
final class BookingItemCreator implements Parcelable.Creator<BookingItem> {
    @Override
    public BookingItem createFromParcel(Parcel source) {
        return new BookingItem(source);
    }

    @Override
    public BookingItem[] newArray(int size) {
        return new BookingItem[size];
    }
}
