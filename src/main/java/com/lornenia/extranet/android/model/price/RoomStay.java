/*
 * Pairs the room types and rate plans of one stay, filled from JSON by Gson through the annotated
 * names and parcelled as two typed lists.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomStay implements Parcelable {

    public static final Creator<RoomStay> CREATOR = new RoomStayCreator();
    @SerializedName("RatePlans")
    @Expose
    List<RatePlan> mRatePlan;
    @SerializedName("RoomTypes")
    @Expose
    List<RoomType> mRoomType;

    protected RoomStay(Parcel in) {
        // Room types come first, matching writeToParcel, even though the rate plan field is
        // declared first; swapping one side would parse each list with the other list's CREATOR.
        mRoomType = in.createTypedArrayList(RoomType.CREATOR);
        mRatePlan = in.createTypedArrayList(RatePlan.CREATOR);
    }

    public List<RoomType> getRoomTypes() {
        return mRoomType;
    }

    public List<RatePlan> getRatePlans() {
        return mRatePlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mRoomType);
        dest.writeTypedList(mRatePlan);
    }
}
