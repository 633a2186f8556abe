/*
 * Rebuilds NavDrawerHotelItem objects for NavDrawerHotelItem.CREATOR. Both Creator overrides
 * delegate to the public helpers, which call the Parcel constructor or allocate an array of the
 * given size.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.os.Parcel;
import android.os.Parcelable;

final class HotelItemCreator implements Parcelable.Creator<NavDrawerHotelItem> {
    public NavDrawerHotelItem createHotelItem(Parcel in) {
        return new NavDrawerHotelItem(in);
    }

    public NavDrawerHotelItem[] newHotelItemArray(int size) {
        return new NavDrawerHotelItem[size];
    }

    @Override
    public NavDrawerHotelItem createFromParcel(Parcel in) {
        return createHotelItem(in);
    }

    @Override
    public NavDrawerHotelItem[] newArray(int size) {
        return newHotelItemArray(size);
    }

}
