/*
 * Describes what was booked: the hotel, the room and rate references, the guest counts, the
 * children's ages and a free-form guest info map taken from JSON by Gson. Parceling writes the
 * nested Hotel, three strings, three ints, the ages array and the map. The Parcel constructor
 * reads them back in that same order.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.Hotel;

import java.util.LinkedHashMap;
import java.util.Map;

public class BookingItem implements Parcelable {
    public static final Parcelable.Creator<BookingItem> CREATOR = new BookingItemCreator();
    @SerializedName("hotel")
    @Expose
    Hotel mHotel;
    @SerializedName("room")
    @Expose
    String mRoomUri;
    @SerializedName("rate")
    @Expose
    String mRateUri;
    @SerializedName("rate_reference")
    @Expose
    String mRateReference;
    @SerializedName("nr_adults")
    @Expose
    int mNrAdults;
    @SerializedName("nr_rooms")
    @Expose
    int mNrRooms;
    @SerializedName("nr_children")
    @Expose
    int mNrChildren;
    @SerializedName("children_age")
    @Expose
    int[] mChildrenAge;
    /**
     * Values are whatever Gson produced for the guest_info object. writeMap must be able to write
     * each of those values for parceling to succeed.
     */
    @SerializedName("guest_info")
    @Expose
    Map<String, Object> mGuestsInfo;

    protected BookingItem(Parcel in) {
        mHotel = in.readParcelable(Hotel.class.getClassLoader());
        mRoomUri = in.readString();
        mRateUri = in.readString();
        mRateReference = in.readString();
        mNrAdults = in.readInt();
        mNrRooms = in.readInt();
        mNrChildren = in.readInt();

        // createIntArray allocates an array of the length that writeIntArray stored, and returns
        // null when a null array was written.
        mChildrenAge = in.createIntArray();
        // readMap fills a map the caller supplies rather than returning one, so an empty
        // LinkedHashMap is created first. It also keeps entries in the order they were written.
        mGuestsInfo = new LinkedHashMap<>();
        in.readMap(mGuestsInfo, this.getClass().getClassLoader());
    }

    public Hotel getHotel() {
        return mHotel;
    }

    public String getRoomUri() {
        return mRoomUri;
    }

    public String getRateUri() {
        return mRateUri;
    }

    public int getNrAdults() {
        return mNrAdults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNrRooms() {
        return mNrRooms;
    }

    public int getNrChildren() {
        return mNrChildren;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mHotel, 0);
        dest.writeString(this.mRoomUri);
        dest.writeString(this.mRateUri);
        dest.writeString(this.mRateReference);
        dest.writeInt(this.mNrAdults);
        dest.writeInt(this.mNrRooms);
        dest.writeInt(this.mNrChildren);

        dest.writeIntArray(this.mChildrenAge);
        dest.writeMap(this.mGuestsInfo);
    }
}
