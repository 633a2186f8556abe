package com.lornenia.extranet.android.rest.exceptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornenia.extranet.android.rest.exceptions.errors.ExtranetError;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Server-side failure that keeps its status code and parsed error body, and can be passed between
 * components as a Parcelable.
 */
@Getter
@Accessors(prefix = "_")
public class ExtranetServerException extends Exception implements Parcelable {

    private final int _statusCode;

    private final ExtranetError _error;

    public ExtranetServerException(int statusCode, String message, ExtranetError error) {
        super(message);

        this._statusCode = statusCode;
        this._error = error;
    }

    /**
     * Reads in the order writeToParcel writes: message, status code, then error. Changing one order
     * requires changing the other.
     */
    protected ExtranetServerException(Parcel in) {
        super(in.readString());
        this._statusCode = in.readInt();
        this._error = in.readParcelable(ExtranetError.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
        dest.writeInt(this._statusCode);
        dest.writeParcelable(this._error, 0);
    }

    /**
     * CREATOR field that  must be used to run Parcelable
     */
    public static final Parcelable.Creator<ExtranetServerException> CREATOR = new ExtranetServerExceptionCreator();
}
