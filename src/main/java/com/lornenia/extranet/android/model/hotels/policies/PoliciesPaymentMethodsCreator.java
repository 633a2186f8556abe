/*
 * Recreates HotelPolicies.PoliciesPaymentMethods by passing the Parcel to its constructor, which
 * reads the seven payment flags, and builds arrays of the requested size.
 */
package com.lornenia.extranet.android.model.hotels.policies;

import android.os.Parcel;
import android.os.Parcelable;

final class PoliciesPaymentMethodsCreator implements Parcelable.Creator<HotelPolicies.PoliciesPaymentMethods> {
    @Override
    public HotelPolicies.PoliciesPaymentMethods createFromParcel(Parcel source) {
        return new HotelPolicies.PoliciesPaymentMethods(source);
    }

    @Override
    public HotelPolicies.PoliciesPaymentMethods[] newArray(int size) {
        return new HotelPolicies.PoliciesPaymentMethods[size];
    }
}
