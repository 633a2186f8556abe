/*
 * Serves as Phone.CREATOR, rebuilding a Phone through its protected Parcel constructor and
 * allocating Phone arrays of the requested size.
 */
package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

final class PhoneCreator implements Parcelable.Creator<Phone> {
    @Override
    public Phone createFromParcel(Parcel source) {
        return new Phone(source);
    }

    @Override
    public Phone[] newArray(int size) {
        return new Phone[size];
    }
}
