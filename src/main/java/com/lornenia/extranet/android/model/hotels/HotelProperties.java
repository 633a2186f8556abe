package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hotel's "properties" object. Nothing in the app reads its content, so it carries no fields;
 * it only keeps Hotel's parcel layout.
 */
public class HotelProperties implements Parcelable {

    protected HotelProperties(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HotelProperties> CREATOR = new PropertiesCreator();
}
