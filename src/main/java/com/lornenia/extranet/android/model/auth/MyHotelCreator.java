/*
 * Parcelable.Creator for MyHotel. It calls MyHotel's protected parcel constructor, which it can
 * reach because it shares MyHotel's package.
 */
package com.lornenia.extranet.android.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class MyHotelCreator implements Parcelable.Creator<MyHotel> {
    @Override
    public MyHotel createFromParcel(Parcel in) {
        return new MyHotel(in);
    }

    @Override
    public MyHotel[] newArray(int size) {
        return new MyHotel[size];
    }
}
