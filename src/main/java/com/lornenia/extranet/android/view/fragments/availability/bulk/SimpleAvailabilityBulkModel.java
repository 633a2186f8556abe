/*
 * Parcelable entry for one room on the bulk update screen: name, id, room count and two flags.
 * included decides whether the room is offered at all, and selected whether it goes into the
 * update. It travels between the fragment and RoomsPopupActivity in intent extras. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleAvailabilityBulkModel implements Parcelable {

    String name;
    /**
     * Boxed, but it must be non-null before parceling, because writeInt unboxes it.
     */
    Integer roomsNumber;
    boolean selected, included;
    String roomId;

    public SimpleAvailabilityBulkModel() {
    }

    public void setRoomsNumber(Integer roomsNumber) {
        this.roomsNumber = roomsNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public Integer getRoomsNumber() {
        return roomsNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.roomsNumber);
        dest.writeString(this.roomId);
        // Booleans go in as single bytes, and any nonzero byte reads back as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.included ? (byte) 1 : (byte) 0);
    }

    public String getRoomId() {
        return roomId;
    }

    protected SimpleAvailabilityBulkModel(Parcel in) {
        this.name = in.readString();
        this.roomsNumber = in.readInt();
        this.roomId = in.readString();
        this.selected = in.readByte() != 0;
        this.included = in.readByte() != 0;
    }

    /**
     * Android looks up this field when it reads a list of these models back from a Bundle.
     */
    public static final Creator<SimpleAvailabilityBulkModel> CREATOR = new BulkModelCreator();
}
