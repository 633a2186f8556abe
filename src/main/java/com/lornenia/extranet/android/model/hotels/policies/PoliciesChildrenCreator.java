/*
 * Rebuilds HotelPolicies.PoliciesChildren from a Parcel through its Parcel constructor and
 * allocates typed arrays of a given size for the Parcelable framework.
 */
package com.lornenia.extranet.android.model.hotels.policies;

import android.os.Parcel;
import android.os.Parcelable;

final class PoliciesChildrenCreator implements Parcelable.Creator<HotelPolicies.PoliciesChildren> {

    @Override
    public HotelPolicies.PoliciesChildren createFromParcel(Parcel source) {
        return new HotelPolicies.PoliciesChildren(source);
    }

    @Override
    public HotelPolicies.PoliciesChildren[] newArray(int size) {
        return new HotelPolicies.PoliciesChildren[size];
    }
}
