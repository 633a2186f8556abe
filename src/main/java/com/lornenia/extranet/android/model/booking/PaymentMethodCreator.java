package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves as PaymentMethod.CREATOR, rebuilding a method through its protected Parcel constructor
 * and allocating PaymentMethod arrays of the requested size.
 */
final class PaymentMethodCreator implements Parcelable.Creator<PaymentMethod> {
    @Override
    public PaymentMethod createFromParcel(Parcel source) {
        return new PaymentMethod(source);
    }

    @Override
    public PaymentMethod[] newArray(int size) {
        return new PaymentMethod[size];
    }
}
