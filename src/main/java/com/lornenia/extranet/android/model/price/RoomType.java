/*
 * Describes one room type, filled from JSON by Gson through the annotated names or rebuilt from a
 * Parcel. writeToParcel and the Parcel constructor share one order, which differs from the field
 * declaration order: code, description, active flag, room count, standard occupancy, then images.
 * The nested description and images are parcelled through their own Parcelable handling.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.Images;

import java.util.List;

public class RoomType implements Parcelable {
    public static final Creator<RoomType> CREATOR = new RoomTypeCreator();
    @SerializedName("Active")
    @Expose
    boolean mActive;
    @SerializedName("images")
    @Expose
    List<Images> mImages;
    @SerializedName("RoomDescription")
    @Expose
    RoomDescription mRoomDescription;
    @SerializedName("RoomTypeCode")
    @Expose
    String mRoomTypeCode;
    @SerializedName("StandardRoomOccupancy")
    @Expose
    int mStandardOccupancy;
    @SerializedName("NrRooms")
    @Expose
    int mNrRooms;

    /**
     * Leaves fields at Java defaults: null references, false for the active flag, and 0 for both
     * counts.
     */
    public RoomType() {

    }

    protected RoomType(Parcel in) {
        mRoomTypeCode = in.readString();
        // The class loader resolves the class name that writeParcelable stored; a null description
        // is written as a null marker and read back as null.
        mRoomDescription = (RoomDescription) in.readParcelable(RoomDescription.class.getClassLoader());
        mActive = in.readByte() != 0;
        mNrRooms = in.readInt();
        mStandardOccupancy = in.readInt();
        mImages = in.createTypedArrayList(Images.CREATOR);
    }

    public String getRoomTypeCode() {
        return mRoomTypeCode;
    }

    public RoomDescription getRoomDescription() {
        return mRoomDescription;
    }

    public boolean isActive() {
        return mActive;
    }

    public int getNrRooms() {
        return mNrRooms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStandardOccupancy() {
        return mStandardOccupancy;
    }

    public List<Images> getImages() {
        return mImages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRoomTypeCode);
        dest.writeParcelable(mRoomDescription, 0);
        dest.writeByte((byte) (mActive ? 1 : 0));
        dest.writeInt(mNrRooms);
        dest.writeInt(mStandardOccupancy);
        dest.writeTypedList(mImages);
    }
}
