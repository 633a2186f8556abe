/*
 * Carries a username and password as a fixed pair, serialized by Gson under the "username" and
 * "password" keys and parceled as two strings. Both fields are final and set only in the
 * constructors, and the class has no getters for them.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCredentials implements Parcelable {

    public static final Creator<UserCredentials> CREATOR = new UserCredentialsCreator();

    @SerializedName("username")
    @Expose
    private final String username;

    @SerializedName("password")
    @Expose
    private final String password;

    /**
     * Reads the username before the password, which matches the write order in writeToParcel.
     */
    protected UserCredentials(Parcel in) {
        username = in.readString();
        password = in.readString();
    }

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
    }
}
