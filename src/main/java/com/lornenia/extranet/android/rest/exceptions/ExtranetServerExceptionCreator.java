/*
 * Rebuilds ExtranetServerException objects from a parcel for its CREATOR field by calling the
 * protected parcel constructor, which reads the message, status code, then error.
 */
package com.lornenia.extranet.android.rest.exceptions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper to allow this class to be Parcelable
 */
final class ExtranetServerExceptionCreator implements Parcelable.Creator<ExtranetServerException> {

    @Override
    public ExtranetServerException createFromParcel(Parcel source) {
        return new ExtranetServerException(source);
    }

    @Override
    public ExtranetServerException[] newArray(int size) {
        return new ExtranetServerException[size];
    }
}
