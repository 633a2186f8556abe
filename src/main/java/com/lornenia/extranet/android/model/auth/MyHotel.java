/*
 * Pairs a Hotel with its NotificationCounters and a colour index, read by Gson and carried in
 * parcels. The hotel name and colour index together pick a letter drawable from the shared
 * LetterDrawables instance.
 */
package com.lornenia.extranet.android.model.auth;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.view.components.drawer.LetterDrawables;

public class MyHotel implements Parcelable {

    @Expose
    @SerializedName("hotel")
    Hotel mHotel;

    @Expose
    @SerializedName("notification_counters")
    NotificationCounters mCounters;

    @Expose
    private int mColorIndex;

    public MyHotel() {
    }

    /**
     * Reads hotel, then counters, then colour index, the same order writeToParcel writes them.
     */
    protected MyHotel(Parcel in) {
        mHotel = in.readParcelable(Hotel.class.getClassLoader());
        mCounters = in.readParcelable(NotificationCounters.class.getClassLoader());
        mColorIndex = in.readInt();
    }

    public Hotel getHotel() {
        return mHotel;
    }

    public void setColorIndex(int index) {
        this.mColorIndex = index;
    }

    public NotificationCounters getCounters() {
        return mCounters;
    }

    /**
     * Takes the first character of the hotel name plus the colour index. For example, name
     * "Harbor" with index 2 asks LetterDrawables for "H" and 2. An empty name makes substring
     * throw StringIndexOutOfBoundsException, and a null hotel or name throws NullPointerException.
     */
    public Drawable getLetterDrawable() {
        String hotelName = getHotel().getName();
        String firstLetter = hotelName.substring(0, 1);
        return LetterDrawables.getInstance().getDrawable(firstLetter, mColorIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay hotel, counters, colour index to match the parcel constructor.
        dest.writeParcelable(mHotel, 0);
        dest.writeParcelable(mCounters, 0);
        dest.writeInt(mColorIndex);
    }

    public static final Creator<MyHotel> CREATOR = new MyHotelCreator();
}
