/*
 * Serves as the CREATOR of the static nested BookingDiscountProperties and reaches its protected
 * Parcel constructor from the same package. BookingDiscount's readParcelable relies on it to
 * rebuild the voucher code holder.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

final class BookingDiscountPropertiesCreator implements Parcelable.Creator<BookingDiscount.BookingDiscountProperties> {
    @Override
    public BookingDiscount.BookingDiscountProperties createFromParcel(Parcel source) {
        return new BookingDiscount.BookingDiscountProperties(source);
    }

    @Override
    public BookingDiscount.BookingDiscountProperties[] newArray(int size) {
        return new BookingDiscount.BookingDiscountProperties[size];
    }
}
