/*
 * Request body for changing availability. It holds a hotel code plus one AvailStatusMessage per
 * inventory type code, each carrying a booking limit and a StatusApplicationControl with start and
 * end ISO date strings, the code and week days. The build method creates these messages, and
 * buildForRoom wraps a single code on a single day across all week days. The hotel code is
 * parceled before the message list.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.channel.AvailStatusMessage;
import com.lornenia.extranet.android.model.channel.StatusApplicationControl;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.weekdaypicker.WeekDayPicker;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityUpdateModel implements Parcelable {
    @Expose
    @SerializedName("AvailStatusMessages")
    List<AvailStatusMessage> mAvailStatusMessages;
    @Expose
    @SerializedName("HotelCode")
    String mHotelCode;

    public AvailabilityUpdateModel() {
    }

    /**
     * Reads the hotel code then the messages, matching writeToParcel.
     */
    protected AvailabilityUpdateModel(Parcel in) {
        mHotelCode = in.readString();
        mAvailStatusMessages = in.createTypedArrayList(AvailStatusMessage.CREATOR);
    }

    /**
     * The argument is stored as the HotelCode value.
     */
    public void setHotelCode(String roomCode) {
        this.mHotelCode = roomCode;
    }

    /**
     * Produces one message per entry of invTypeCodes, in list order, with every message sharing
     * the same dates, days and booking limit. An empty list gives an empty message list, and
     * duplicate codes give duplicate messages.
     */
    public static AvailabilityUpdateModel build(String roomCode, DayMonthYear startDate, DayMonthYear endDate, List<String> invTypeCodes, List<String> daysOfWeek, int bookingLimit) {
        AvailabilityUpdateModel model = new AvailabilityUpdateModel();
        List<AvailStatusMessage> messages = new ArrayList<>();
        StatusApplicationControl controller;
        for (String invTypeCode : invTypeCodes) {
            AvailStatusMessage message = new AvailStatusMessage();
            message.setBookingLimit(bookingLimit);
            // A fresh controller for each message, so no two messages share one control object.
            controller = new StatusApplicationControl();
            controller.setDaysOfWeek(WeekDayPicker.getAllDays());
            // Dates are converted on every iteration. A null startDate or endDate throws only when
            // invTypeCodes is non-empty.
            controller.setStartDate(startDate.toIsoDateString());
            controller.setEndDate(endDate.toIsoDateString());
            controller.setInvTypeCode(invTypeCode);
            controller.setDaysOfWeek(daysOfWeek);
            message.setStatusApplicationControl(controller);
            messages.add(message);
        }
        model.setHotelCode(roomCode);
        model.setAvailStatusMessages(messages);
        return model;
    }

    /**
     * Builds a single-day update in which start and end are the same day. For example,
     * buildForRoom("R1", day, "DBL", 4) gives HotelCode "R1" and one message for "DBL" with limit
     * 4 on that day, covering every week day.
     */
    public static AvailabilityUpdateModel buildForRoom(String roomId, DayMonthYear day, String invTypeCode,
                                                       int bookingLimit) {
        List<String> invCodes = new ArrayList<>();
        invCodes.add(invTypeCode);
        return AvailabilityUpdateModel.build(roomId, day, day, invCodes, WeekDayPicker.getAllDays(), bookingLimit);
    }

    public void setAvailStatusMessages(List<AvailStatusMessage> messages) {
        this.mAvailStatusMessages = messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHotelCode);
        dest.writeTypedList(mAvailStatusMessages);
    }

    public static final Parcelable.Creator<AvailabilityUpdateModel> CREATOR = new AvailabilityUpdateModelCreator();
}
