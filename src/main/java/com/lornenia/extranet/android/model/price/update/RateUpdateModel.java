/*
 * Builds the request body for one rate price update and lets it travel in a Parcel. Each create
 * call assembles a single RateAmountMessage, which pairs a StatusApplicationControl (plan code,
 * date range, weekdays) with a list holding one Rate of one guest amount. The parcel constructor
 * reads the hotel code and then the message list, in the same order that writeToParcel writes
 * them.
 */
package com.lornenia.extranet.android.model.price.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.channel.RateAmountMessage;
import com.lornenia.extranet.android.model.channel.RateBaseGuestAmt;
import com.lornenia.extranet.android.model.channel.StatusApplicationControl;
import com.lornenia.extranet.android.model.price.Rate;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.weekdaypicker.WeekDayPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Rate price update body for one hotel code, serialized as "HotelCode" and "RateAmountMessages".
 */
public class RateUpdateModel implements Parcelable {
    /**
     * Each create call fills this with exactly one message.
     */
    @Expose
    @SerializedName("RateAmountMessages")
    List<RateAmountMessage> mRateAmountMessages;
    @Expose
    @SerializedName("HotelCode")
    String mHotelCode;

    public RateUpdateModel() {
    }

    /**
     * Reads must follow writeToParcel's order (string, then typed list), or the fields are read
     * from the wrong parcel positions.
     */
    protected RateUpdateModel(Parcel in) {
        mHotelCode = in.readString();
        mRateAmountMessages = in.createTypedArrayList(RateAmountMessage.CREATOR);
    }

    /**
     * One message for the rate plan: the ISO start and end dates and the given days of week, with
     * one rate holding the price for the occupancy.
     */
    public static RateUpdateModel create(String hotelId, String ratePlanCode, int occupancy, DayMonthYear startDate,
                                         DayMonthYear endDate, List<String> daysOfWeek, double price) {
        StatusApplicationControl controller = new StatusApplicationControl();
        controller.setRatePlanCode(ratePlanCode);
        // Both dates are sent as ISO date strings, so the range is whole days from start to end.
        controller.setStartDate(startDate.toIsoDateString());
        controller.setEndDate(endDate.toIsoDateString());
        controller.setDaysOfWeek(daysOfWeek);
        List<RateBaseGuestAmt> amounts = new ArrayList<>();
        // A single amount, pairing the occupancy with its price: occupancy 2 at 80.0 gives one
        // entry (2, 80.0).
        amounts.add(new RateBaseGuestAmt(occupancy, price));
        List<Rate> rates = new ArrayList<>();
        rates.add(new Rate(amounts));
        RateAmountMessage message = new RateAmountMessage();
        message.setStatus(controller);
        message.setRatesList(rates);
        RateUpdateModel model = new RateUpdateModel();
        model.mHotelCode = hotelId;
        model.mRateAmountMessages = new ArrayList<>();
        model.mRateAmountMessages.add(message);
        return model;
    }

    /**
     * Single-day update on every weekday: start and end are both day.
     */
    public static RateUpdateModel create(String hotelId, String ratePlanCode, int occupancy, DayMonthYear day,
                                         double price) {
        // The same DayMonthYear is both start and end, so the range covers that one day.
        return create(hotelId, ratePlanCode, occupancy, day, day, WeekDayPicker.getAllDays(), price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHotelCode);
        // Written after the hotel code so the constructor's createTypedArrayList reads it back
        // second.
        dest.writeTypedList(mRateAmountMessages);
    }

    public static final Parcelable.Creator<RateUpdateModel> CREATOR = new RateUpdateModelCreator();
}
