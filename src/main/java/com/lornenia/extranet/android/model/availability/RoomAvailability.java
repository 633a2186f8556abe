/*
 * Holds the AvailStatusMessage list Gson reads from the "AvailStatusMessages" key and carries it
 * through parcels. The getter returns that same list, which is null when the key was absent.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.channel.AvailStatusMessage;

import java.util.List;

public class RoomAvailability implements Parcelable {
    @Expose
    @SerializedName("AvailStatusMessages")
    List<AvailStatusMessage> mAvailStatusMessageList;

    public List<AvailStatusMessage> getAvailStatusMessages() {
        return mAvailStatusMessageList;
    }

    public RoomAvailability(){
    }

    /**
     * Rebuilds the list through AvailStatusMessage.CREATOR. A null list written by writeTypedList
     * comes back as null.
     */
    protected RoomAvailability(Parcel in) {
        mAvailStatusMessageList = in.createTypedArrayList(AvailStatusMessage.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAvailStatusMessageList);
    }

    public static final Parcelable.Creator<RoomAvailability> CREATOR = new RoomAvailabilityCreator();
}
