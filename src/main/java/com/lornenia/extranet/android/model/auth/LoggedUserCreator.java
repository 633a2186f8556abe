/*
 * Parcelable.Creator for LoggedUser. createFromParcel calls the package-private parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package com.lornenia.extranet.android.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class LoggedUserCreator implements Parcelable.Creator<LoggedUser> {
    @Override
    public LoggedUser createFromParcel(Parcel parcel) {
        return new LoggedUser(parcel);
    }

    @Override
    public LoggedUser[] newArray(int i) {
        return new LoggedUser[i];
    }
}
