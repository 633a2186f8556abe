package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Address from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class AddressCreator implements Parcelable.Creator<Address> {
    @Override
    public Address createFromParcel(Parcel source) {
        return new Address(source);
    }

    @Override
    public Address[] newArray(int size) {
        return new Address[size];
    }
}
