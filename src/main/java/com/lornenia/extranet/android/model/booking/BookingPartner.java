package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The partner site a booking came through ("partner" in the booking JSON). May be absent. Nothing
 * in the app reads its content, so it carries no fields; it only keeps its owner's parcel layout.
 */
public class BookingPartner implements Parcelable {
    public static final Parcelable.Creator<BookingPartner> CREATOR = new BookingPartnerCreator();

    protected BookingPartner(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
