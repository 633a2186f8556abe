/*
 * Holds one availability status entry: a booking limit, a booked count, a limit message type and
 * the room/rate/date scope they apply to. Gson fills the fields from JSON keys such as
 * "BookingLimit", and the object travels between Android components as a Parcelable. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailStatusMessage implements Parcelable {


    @Expose
    @SerializedName("BookingLimitMessageType")
    String mBookingLimitMessageType;

    @Expose
    @SerializedName("BookingLimit")
    int mBookingLimit;

    @Expose
    @SerializedName("StatusApplicationControl")
    StatusApplicationControl mStatusApplicationControl;

    @Expose
    @SerializedName("Booked")
    int mBooked;

    public AvailStatusMessage() {

    }

    /**
     * Reads string, int, nested control, int: exactly the order writeToParcel uses. Swapping two
     * reads would shift every later value.
     */
    protected AvailStatusMessage(Parcel in) {
        mBookingLimitMessageType = in.readString();
        mBookingLimit = in.readInt();
        // The class loader lets the Parcel find StatusApplicationControl's CREATOR; a null written
        // by writeParcelable comes back as null here.
        mStatusApplicationControl = in.readParcelable(StatusApplicationControl.class.getClassLoader());
        mBooked = in.readInt();
    }

    public int getBookingLimit() {
        return mBookingLimit;
    }

    public void setBookingLimit(int mBookingLimit) {
        this.mBookingLimit = mBookingLimit;
    }

    public void setStatusApplicationControl(StatusApplicationControl mStatusApplicationControl) {
        this.mStatusApplicationControl = mStatusApplicationControl;
    }

    public StatusApplicationControl getStatusApplicationControl() {
        return mStatusApplicationControl;
    }

    public int getBooked() {
        return mBooked;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AvailStatusMessage> CREATOR = new AvailStatusMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBookingLimitMessageType);
        dest.writeInt(mBookingLimit);
        // Flags of 0 mean no special write behaviour; StatusApplicationControl writes the same
        // fields either way.
        dest.writeParcelable(mStatusApplicationControl, 0);
        dest.writeInt(mBooked);
    }
}
