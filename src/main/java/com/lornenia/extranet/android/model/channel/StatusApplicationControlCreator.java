/*
 * Lets Android recreate StatusApplicationControl from a Parcel through its protected Parcel
 * constructor, and allocates typed arrays of it for the framework.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

final class StatusApplicationControlCreator implements Parcelable.Creator<StatusApplicationControl> {
    @Override
    public StatusApplicationControl createFromParcel(Parcel in) {
        return new StatusApplicationControl(in);
    }

    @Override
    public StatusApplicationControl[] newArray(int size) {
        return new StatusApplicationControl[size];
    }
}
