package com.lornenia.extranet.android.model.reservations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Reservation from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class ReservationCreator implements Parcelable.Creator<Reservation> {
    @Override
    public Reservation createFromParcel(Parcel source) {
        return new Reservation(source);
    }

    @Override
    public Reservation[] newArray(int size) {
        return new Reservation[size];
    }
}
