package com.lornenia.extranet.android.model.reservations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.pager.Pager;

import java.util.List;

/**
 * One page of reservations with its paging information, as the reservations query returns it.
 */
public class ReservationsList {

    @SerializedName("reservations")
    @Expose
    List<Reservation> mReservations;

    @SerializedName("pager")
    @Expose
    Pager mPagination;

    /**
     * The list Gson read, which callers may change (removeAll).
     */
    public List<Reservation> getReservations() {
        return mReservations;
    }

    /**
     * Total number of matching reservations, page count and current page.
     */
    public Pager getPagination() {
        return mPagination;
    }
}
