/*
 * Groups a list of Image objects under a size string from JSON. Hotel keeps a list of these groups
 * and takes the first image of the first group as its display URL. Parcelling writes the image
 * list before the size, and the constructor reads them back in that order.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Images model
 */
public class Images implements Parcelable {

    @Expose
    @SerializedName("images")
    List<Image> mImages;

    @Expose
    @SerializedName("size")
    String mSize;

    public List<Image> getImages() {
        return mImages;
    }

    public String getSize() {
        return mSize;
    }

    protected Images(Parcel in) {
        this.mImages = in.createTypedArrayList(Image.CREATOR);
        this.mSize = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mImages);
        dest.writeString(this.mSize);
    }

    public static final Creator<Images> CREATOR = new ImagesCreator();
}
