package com.lornenia.extranet.android.model.gcm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Notification from a Parcel. It sits in the same package so it can call the protected
 * constructor.
 */
final class NotificationCreator implements Parcelable.Creator<Notification> {
    @Override
    public Notification createFromParcel(Parcel source) {
        return new Notification(source);
    }

    @Override
    public Notification[] newArray(int size) {
        return new Notification[size];
    }
}
