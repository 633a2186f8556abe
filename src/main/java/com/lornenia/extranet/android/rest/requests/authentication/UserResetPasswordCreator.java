/*
 * Serves as the CREATOR of ForgotPasswordRequest.UserResetPassword, rebuilding it from a parcel
 * through its protected parcel constructor, which this same-package class can call, and allocating
 * typed arrays for newArray.
 */
package com.lornenia.extranet.android.rest.requests.authentication;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper to allow this class to be Parcelable
 */
final class UserResetPasswordCreator implements Parcelable.Creator<ForgotPasswordRequest.UserResetPassword> {

    @Override
    public ForgotPasswordRequest.UserResetPassword createFromParcel(Parcel source) {
        return new ForgotPasswordRequest.UserResetPassword(source);
    }

    @Override
    public ForgotPasswordRequest.UserResetPassword[] newArray(int size) {
        return new ForgotPasswordRequest.UserResetPassword[size];
    }
}
