/*
 * Lets Android recreate RateAmountMessage from a Parcel through its protected Parcel constructor,
 * and allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class RateAmountMessageCreator implements Parcelable.Creator<RateAmountMessage> {
    @Override
    public RateAmountMessage createFromParcel(Parcel in) {
        return new RateAmountMessage(in);
    }

    @Override
    public RateAmountMessage[] newArray(int size) {
        return new RateAmountMessage[size];
    }
}
