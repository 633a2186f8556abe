/*
 * Lets Android recreate RateBaseGuestAmt from a Parcel through its protected Parcel constructor,
 * and allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class RateBaseGuestAmtCreator implements Parcelable.Creator<RateBaseGuestAmt> {
    @Override
    public RateBaseGuestAmt createFromParcel(Parcel in) {
        return new RateBaseGuestAmt(in);
    }

    @Override
    public RateBaseGuestAmt[] newArray(int size) {
        return new RateBaseGuestAmt[size];
    }
}
