/*
 * Recreates RefundRules.RefundRule objects from a Parcel through their Parcel constructor, and
 * allocates RefundRule arrays of the requested size when lists are unparcelled.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

final class RefundRuleCreator implements Parcelable.Creator<RefundRules.RefundRule> {
    @Override
    public RefundRules.RefundRule createFromParcel(Parcel source) {
        return new RefundRules.RefundRule(source);
    }

    @Override
    public RefundRules.RefundRule[] newArray(int size) {
        return new RefundRules.RefundRule[size];
    }
}
