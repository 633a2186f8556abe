package com.lornenia.extranet.android.model.reservations;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lornenia.extranet.android.model.booking.Booking;
import com.lornenia.extranet.android.model.hotels.rooms.Room;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.view.components.recycler.HeaderItem;
import com.lornenia.extranet.android.view.components.state.StateType;

import java.util.ArrayList;
import java.util.List;

/**
 * One reservation of the hotel, as the reservations list and the status-change call return it:
 * the booking JSON itself. getStatus() is the machine state (open, waiting, ok, cancelled) that
 * StateType.fromLabel reads; getStatusForUser() is the text shown for it. Equality is identity.
 */
public class Reservation extends Booking implements HeaderItem {

    /**
     * An empty placeholder row.
     */
    public Reservation() {
    }

    protected Reservation(Parcel in) {
        super(in);
    }

    /**
     * A row of the reservation lists; their adapters place the header at position 0 themselves.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * The booking data of this reservation.
     */
    public Booking getDetails() {
        return this;
    }

    /**
     * The booked room, looked up in the embedded hotel by the item's room uri; null when the item,
     * its hotel or the room is missing.
     */
    public Room getRoom() {
        if (getBookingItem() == null || getBookingItem().getHotel() == null || getBookingItem().getRoomUri() == null) {
            return null;
        }
        return getBookingItem().getHotel().findRoom(getBookingItem().getRoomUri());
    }

    /**
     * Check-in date as a short display date ("05-Mar-2016"), or null without a check-in.
     */
    public String getCheckInText(Context context) {
        return getCheckin() == null ? null : DateUtils.toShortMonthDate(getCheckin(), "yyyy-MM-dd");
    }

    /**
     * Check-out date as a short display date, or null without a check-out.
     */
    public String getCheckOutText(Context context) {
        return getCheckout() == null ? null : DateUtils.toShortMonthDate(getCheckout(), "yyyy-MM-dd");
    }

    /**
     * Name of the booked room, or null when it cannot be found.
     */
    public String getRoomTypeText(Context context) {
        Room room = getRoom();
        return room == null ? null : room.getName();
    }

    /**
     * The reservations whose status is the given state, in their order; a new, mutable list.
     */
    public static List<Reservation> filterByState(List<Reservation> reservations, StateType state) {
        List<Reservation> result = new ArrayList<>();
        for (Reservation reservation : reservations) {
            if (StateType.fromLabel(reservation.getStatus()) == state) {
                result.add(reservation);
            }
        }
        return result;
    }

    public static final Parcelable.Creator<Reservation> CREATOR = new ReservationCreator();
}
