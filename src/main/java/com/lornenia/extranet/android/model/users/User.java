/*
 * Holds a user's numeric id, username and full name, filled by Gson from the "id", "username" and
 * "fullname" keys and passed between components as a Parcelable. The package-private Parcel
 * constructor, reached through UserCreator, reads the id and then the two strings, in the order
 * that writeToParcel writes them.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    public static final Creator<User> CREATOR = new UserCreator();

    @SerializedName("id")
    @Expose
    int id;

    @SerializedName("username")
    @Expose
    String username;

    @SerializedName("fullname")
    @Expose
    String fullname;


    public User() {
    }

    User(Parcel in) {
        id = in.readInt();
        username = in.readString();
        fullname = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(fullname);
    }
}
