/*
 * Parcelable.Creator for NotificationCounters. createFromParcel calls the protected parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.lornenia.extranet.android.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationCountersCreator implements Parcelable.Creator<NotificationCounters> {

    @Override
    public NotificationCounters createFromParcel(Parcel source) {
        return new NotificationCounters(source);
    }

    @Override
    public NotificationCounters[] newArray(int size) {
        return new NotificationCounters[size];
    }
}
