/*
 * Serves as UserDailyNotification.CREATOR. The Android framework calls createFromParcel to rebuild
 * a notification through its protected Parcel constructor, and newArray to size arrays. Both
 * forward to public helpers that other code can also call directly.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

final class UserDailyNotificationCreator implements Parcelable.Creator<UserDailyNotification> {

    @Override
    public UserDailyNotification createFromParcel(Parcel source) {
        return parseUserDailyNotification(source);
    }

    @Override
    public UserDailyNotification[] newArray(int size) {
        return createUserDailyNotificationArray(size);
    }

    public UserDailyNotification parseUserDailyNotification(Parcel source) {
        return new UserDailyNotification(source);
    }

    public UserDailyNotification[] createUserDailyNotificationArray(int size) {
        return new UserDailyNotification[size];
    }
}
