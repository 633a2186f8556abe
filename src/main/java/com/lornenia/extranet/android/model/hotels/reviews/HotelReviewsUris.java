/*
 * Wraps a list of review URI strings under the JSON key uris, so the list can come from Gson or be
 * built directly, then be passed along as a Parcelable.
 */
package com.lornenia.extranet.android.model.hotels.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelReviewsUris implements Parcelable {

    @SerializedName("uris")
    @Expose
    List<String> mUris;

    public HotelReviewsUris() {
    }

    protected HotelReviewsUris(Parcel in) {
        // Pairs with writeStringList below; a null list written there comes back as null.
        mUris = in.createStringArrayList();
    }

    public HotelReviewsUris(List<String> uris) {
        mUris = uris;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(mUris);
    }

    public static final Creator<HotelReviewsUris> CREATOR = new HotelReviewsUrisCreator();
}
