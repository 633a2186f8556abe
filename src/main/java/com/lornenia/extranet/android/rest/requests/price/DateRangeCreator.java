/*
 * Parcelable factory installed as DateRange.CREATOR; createFromParcel and newArray each delegate
 * to a public helper, the first to DateRange's parcel constructor, which reads start then end in
 * the order writeToParcel wrote them.
 */
package com.lornenia.extranet.android.rest.requests.price;

import android.os.Parcel;
import android.os.Parcelable;

final class DateRangeCreator implements Parcelable.Creator<RatePricesRequest.DateRange> {
    public RatePricesRequest.DateRange newDateRangeFromParcel(Parcel in) {
        return new RatePricesRequest.DateRange(in);
    }

    public RatePricesRequest.DateRange[] newDateRangeArray(int size) {
        return new RatePricesRequest.DateRange[size];
    }

    @Override
    public RatePricesRequest.DateRange createFromParcel(Parcel in) {
        return newDateRangeFromParcel(in);
    }

    @Override
    public RatePricesRequest.DateRange[] newArray(int size) {
        return newDateRangeArray(size);
    }
}
