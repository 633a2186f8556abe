/*
 * Unparcels HotelPolicies through its package-private Parcel constructor and creates HotelPolicies
 * arrays of a requested size.
 */
package com.lornenia.extranet.android.model.hotels.policies;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelPoliciesCreator implements Parcelable.Creator<HotelPolicies> {
    @Override
    public HotelPolicies createFromParcel(Parcel source) {
        return new HotelPolicies(source);
    }

    @Override
    public HotelPolicies[] newArray(int size) {
        return new HotelPolicies[size];
    }
}
