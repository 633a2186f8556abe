/*
 * Holds a User and a token string. Gson fills them from the "user" and "user_token" JSON keys, and
 * the class passes between Android components as a Parcelable.
 */
package com.lornenia.extranet.android.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.users.User;

public class LoggedUser implements Parcelable {

    /**
     * The parcel framework looks up this static field by name and rebuilds instances through
     * LoggedUserCreator.
     */
    public static final Parcelable.Creator<LoggedUser> CREATOR = new LoggedUserCreator();

    @SerializedName("user")
    @Expose
    User mUser;
    @SerializedName("user_token")
    @Expose
    String mToken;

    public LoggedUser() {
    }

    /**
     * Reads the user before the token, matching writeToParcel. Reordering one side without the
     * other would misread the parcel.
     */
    LoggedUser(Parcel in) {
        mUser = in.readParcelable(User.class.getClassLoader());
        mToken = in.readString();
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUser, 0);
        dest.writeString(mToken);
    }
}
