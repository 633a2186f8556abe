/*
 * Unparcels RefundRules by passing the Parcel to its constructor, and creates RefundRules arrays
 * of a given size.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class RefundRulesCreator implements Parcelable.Creator<RefundRules> {
    @Override
    public RefundRules createFromParcel(Parcel source) {
        return new RefundRules(source);
    }

    @Override
    public RefundRules[] newArray(int size) {
        return new RefundRules[size];
    }
}
