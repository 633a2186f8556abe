/*
 * Lets Android recreate the nested HotelContacts.RevenueManager type from a Parcel through its
 * Parcel constructor, and allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

final class RevenueManagerCreator implements Parcelable.Creator<HotelContacts.RevenueManager> {
    @Override
    public HotelContacts.RevenueManager createFromParcel(Parcel source) {
        return new HotelContacts.RevenueManager(source);
    }

    @Override
    public HotelContacts.RevenueManager[] newArray(int size) {
        return new HotelContacts.RevenueManager[size];
    }
}
