/*
 * Lets Android recreate HotelContacts from a Parcel through its protected Parcel constructor, and
 * allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelContactsCreator implements Parcelable.Creator<HotelContacts> {
    @Override
    public HotelContacts createFromParcel(Parcel in) {
        return new HotelContacts(in);
    }

    @Override
    public HotelContacts[] newArray(int size) {
        return new HotelContacts[size];
    }
}
