/*
 * Holds a room-and-rate response, a success string and a list of RoomStay entries, mapped from
 * JSON by Gson through the annotated names. It is parcelled as the success string and then the
 * stays, and the Parcel constructor reads them in that order.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

import java.util.List;

public class RoomRatePlan implements Parcelable, HeaderItem {

    public static final Creator<RoomRatePlan> CREATOR = new RoomRatePlanCreator();
    /**
     * Has no JSON name and is not parcelled, so it is null in any copy rebuilt from a Parcel.
     */
    String mTitle;
    @SerializedName("RoomStays")
    @Expose
    List<RoomStay> mRoomStayList;
    @SerializedName("Success")
    @Expose
    String mRoomSuccess;

    protected RoomRatePlan(Parcel in) {
        mRoomSuccess = in.readString();
        mRoomStayList = in.createTypedArrayList(RoomStay.CREATOR);
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public List<RoomStay> getRoomStays() {
        return mRoomStayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRoomSuccess);
        dest.writeTypedList(mRoomStayList);
    }
}
