/*
 * Carries a push notification's key, user id and hotel id, built either from the string extras of
 * an incoming Bundle through fromBundle or from a Parcel. fromBundle parses the ids from strings
 * and falls back to -1 when an extra is absent. It then derives mIdentifier from the key through
 * NotificationType.fromKey. The Parcel constructor and writeToParcel share one fixed field order,
 * with the identifier first as an enum ordinal or -1 for null, so the two must change together.
 */
package com.lornenia.extranet.android.model.gcm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.gcm.NotificationType;

/**
 * Handles basic information of a notification
 */
public class Notification implements Parcelable {

    /** Notification lookup identifier */
    @Expose
    @SerializedName("notification_key")
    String mKey;

    /** Identifies the user for the current notification */
    @Expose
    @SerializedName("user_id")
    int mUserId;

    /** Identifies the hotel for the current notification */
    @Expose
    @SerializedName("hotel_id")
    int mHotelId;

    /**
     * Bundle extras arrive as strings, so the ids are parsed here; a value that is present but not
     * numeric makes Integer.valueOf throw NumberFormatException instead of falling back to -1.
     */
    public static Notification fromBundle(Bundle bundle) {
        Notification notification = new Notification();
        notification.setKey(bundle.getString("notification_key", null));
        notification.setUserId(Integer.valueOf(bundle.getString("user_id", "-1")));
        notification.setHotelId(Integer.valueOf(bundle.getString("hotel_id", "-1")));
        // Must run after setKey, because the identifier is derived from the key stored just above.
        notification.setIdentifier(NotificationType.fromKey(notification.getKey()));

        return notification;
    }

    NotificationType mIdentifier;

    public String getKey() {
        return mKey;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setIdentifier(NotificationType identifier) {
        this.mIdentifier = identifier;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setHotelId(int hotelId) {
        this.mHotelId = hotelId;
    }

    public int getHotelId() {
        return mHotelId;
    }

    public NotificationType getIdentifier() {
        return mIdentifier;
    }

    public Notification() {
    }

    protected Notification(Parcel in) {
        int tmpMIdentifier = in.readInt();
        // -1 marks a null identifier; any other value is used as an index into
        // NotificationType.values(), so reordering the enum constants changes which type a
        // parcelled value maps to.
        this.mIdentifier = tmpMIdentifier == -1 ? null : NotificationType.values()[tmpMIdentifier];
        this.mKey = in.readString();
        this.mUserId = in.readInt();
        this.mHotelId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than the name, which matches the index lookup in the Parcel
        // constructor.
        dest.writeInt(this.mIdentifier == null ? -1 : this.mIdentifier.ordinal());
        dest.writeString(this.mKey);
        dest.writeInt(this.mUserId);
        dest.writeInt(this.mHotelId);
    }

    public static final Creator<Notification> CREATOR = new NotificationCreator();
}
