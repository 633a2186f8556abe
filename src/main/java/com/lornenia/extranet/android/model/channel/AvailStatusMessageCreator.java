/*
 * Lets Android recreate AvailStatusMessage from a Parcel through its protected Parcel constructor,
 * and allocates typed arrays of it.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailStatusMessageCreator implements Parcelable.Creator<AvailStatusMessage> {
    @Override
    public AvailStatusMessage createFromParcel(Parcel in) {
        return new AvailStatusMessage(in);
    }

    @Override
    public AvailStatusMessage[] newArray(int size) {
        return new AvailStatusMessage[size];
    }
}
