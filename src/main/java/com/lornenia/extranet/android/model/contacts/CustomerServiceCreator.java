/*
 * Lets Android recreate the nested HotelContacts.CustomerService type from a Parcel through its
 * Parcel constructor, and allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomerServiceCreator implements Parcelable.Creator<HotelContacts.CustomerService> {
    @Override
    public HotelContacts.CustomerService createFromParcel(Parcel source) {
        return new HotelContacts.CustomerService(source);
    }

    @Override
    public HotelContacts.CustomerService[] newArray(int size) {
        return new HotelContacts.CustomerService[size];
    }
}
