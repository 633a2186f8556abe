/*
 * Rebuilds HotelPolicies.PoliciesPets from a Parcel through its Parcel constructor and allocates
 * typed arrays of a requested size when unparcelling.
 */
package com.lornenia.extranet.android.model.hotels.policies;

import android.os.Parcel;
import android.os.Parcelable;

final class PoliciesPetsCreator implements Parcelable.Creator<HotelPolicies.PoliciesPets> {

    @Override
    public HotelPolicies.PoliciesPets createFromParcel(Parcel source) {
        return new HotelPolicies.PoliciesPets(source);
    }

    @Override
    public HotelPolicies.PoliciesPets[] newArray(int size) {
        return new HotelPolicies.PoliciesPets[size];
    }
}
