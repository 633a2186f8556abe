/*
 * Models a room type with its identifier, name, occupancy limit, rates, images, amenities, bed
 * types and description, read from JSON by Gson and passed between Android components as a parcel.
 * Nested lists are parcelled through each element type's CREATOR, so a Room carries its RoomRate,
 * RoomAmenities and BedType children with it.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.Images;

import java.util.List;

/**
 * POJO that encapsulates a room type.
 */
public class Room implements Parcelable {

    @SerializedName("room_id")
    @Expose
    int mRoomId;

    @SerializedName("name")
    @Expose
    String mName;

    @SerializedName("max_occupancy")
    @Expose
    int mMaxOccupancy;

    @SerializedName("rates")
    @Expose
    List<RoomRate> mRates;

    @SerializedName("images")
    @Expose
    List<Images> mRoomImages;

    @SerializedName("amenities")
    @Expose
    List<RoomAmenities> mRoomAmenities;

    @SerializedName("bed_types")
    @Expose
    List<BedType> mBedTypes;

    @SerializedName("description")
    @Expose
    String mDescription;

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later read.
     */
    protected Room(Parcel in) {
        mRoomId = in.readInt();
        mName = in.readString();
        mMaxOccupancy = in.readInt();
        // Each list is rebuilt with the matching element CREATOR, and a list written as null comes
        // back null rather than empty.
        mRates = in.createTypedArrayList(RoomRate.CREATOR);
        mRoomImages = in.createTypedArrayList(Images.CREATOR);
        mRoomAmenities = in.createTypedArrayList(RoomAmenities.CREATOR);
        mBedTypes = in.createTypedArrayList(BedType.CREATOR);
        mDescription = in.readString();
    }

    public static final Creator<Room> CREATOR = new RoomCreator();

    /**
     * Returns the identifier of this room
     */
    public int getRoomId() {
        return mRoomId;
    }

    /**
     * Returns the name of this room type
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the rates of this room.
     */
    public List<RoomRate> getRates() {
        return mRates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mRoomId);
        parcel.writeString(mName);
        parcel.writeInt(mMaxOccupancy);
        parcel.writeTypedList(mRates);
        parcel.writeTypedList(mRoomImages);
        parcel.writeTypedList(mRoomAmenities);
        parcel.writeTypedList(mBedTypes);
        parcel.writeString(mDescription);
    }
}
