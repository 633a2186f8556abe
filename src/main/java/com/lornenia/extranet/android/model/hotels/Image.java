/*
 * Holds one image's alt text and URL from JSON, and the URL is what Hotel.getFirstImageUrl
 * returns. The parcel carries the alt text and then the URL, and the Parcel constructor reads them
 * in that order.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Helper model for Hotel Image data
 */
public class Image implements Parcelable {

    @Expose
    @SerializedName("alt")
    String mAlt;

    @Expose
    @SerializedName("url")
    String mUrl;

    public String getUrl() {
        return mUrl;
    }

    protected Image(Parcel in) {
        this.mAlt = in.readString();
        this.mUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAlt);
        dest.writeString(this.mUrl);
    }

    public static final Creator<Image> CREATOR = new ImageCreator();
}
