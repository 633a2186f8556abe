/*
 * Serves as Booker.CREATOR, rebuilding a Booker through its protected Parcel constructor and
 * allocating typed Booker arrays of the requested size.
 */
package com.lornenia.extranet.android.model.booker;

import android.os.Parcel;
import android.os.Parcelable;

final class BookerCreator implements Parcelable.Creator<Booker> {
    @Override
    public Booker createFromParcel(Parcel source) {
        return new Booker(source);
    }

    @Override
    public Booker[] newArray(int size) {
        return new Booker[size];
    }
}
