/*
 * Describes one daily notification: a uri, a numeric id, a name, and a map of string keys to
 * integer counts that Gson reads from "events_numbers". It is parceled as uri, id, name, then the
 * map, and the Parcel constructor must read the fields back in that same order.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserDailyNotification implements Parcelable {

    public static final Creator<UserDailyNotification> CREATOR = new UserDailyNotificationCreator();

    @SerializedName("uri")
    @Expose
    String mUri;

    @SerializedName("id")
    @Expose
    int mId;

    @SerializedName("name")
    @Expose
    String mName;

    @SerializedName("events_numbers")
    @Expose
    Map<String, Integer> mEvents;

    public UserDailyNotification() {
    }

    protected UserDailyNotification(Parcel in) {
        this.mUri = in.readString();
        this.mId = in.readInt();
        this.mName = in.readString();
        // A fresh LinkedHashMap is needed because readMap adds entries to the map it is given
        // rather than returning one. Its insertion order follows the order of the entries in the
        // parcel.
        this.mEvents = new LinkedHashMap<>();
        in.readMap(mEvents, getClass().getClassLoader());
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Map<String, Integer> getEvents() {
        return mEvents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUri);
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeMap(mEvents);
    }

}
