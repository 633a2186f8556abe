/*
 * Sends a password reset request: createObservable wraps the email parameter in a
 * UserResetPassword model and returns the observable from service.forgotPassword. The model is
 * Parcelable so it can travel between components, with UserResetPasswordCreator rebuilding it, and
 * Gson serializes its one field under the key email.
 */
package com.lornenia.extranet.android.rest.requests.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class ForgotPasswordRequest extends BaseRequest {

    public static class UserResetPassword implements Parcelable {

        @Expose
        @SerializedName(value = "email")
        String _email;

        /**
         * Public no-argument constructor used by createObservable before setEmail fills the field.
         */
        public UserResetPassword() {
        }

        public void setEmail(String value) {
            this._email = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this._email);
        }

        /**
         * Reads back the single string that writeToParcel writes; any field added later must be
         * written and read in the same order.
         */
        protected UserResetPassword(Parcel in) {
            this._email = in.readString();
        }

        /**
         * CREATOR field that must be used to run Parcelable
         */
        public static final Creator<UserResetPassword> CREATOR = new UserResetPasswordCreator();
    }

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        UserResetPassword model = new UserResetPassword();
        model.setEmail(params.getString("email"));
        return service.forgotPassword(model);
    }
}
