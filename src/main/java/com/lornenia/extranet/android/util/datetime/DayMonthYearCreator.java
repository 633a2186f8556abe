/*
 * Creates DayMonthYear instances for its CREATOR field, either from a Parcel through the protected
 * reading constructor or as arrays of a requested size.
 */
package com.lornenia.extranet.android.util.datetime;

import android.os.Parcel;
import android.os.Parcelable;

final class DayMonthYearCreator implements Parcelable.Creator<DayMonthYear> {
    public DayMonthYear createFromParcel(Parcel source) {
        return new DayMonthYear(source);
    }

    public DayMonthYear[] newArray(int size) {
        return new DayMonthYear[size];
    }
}
