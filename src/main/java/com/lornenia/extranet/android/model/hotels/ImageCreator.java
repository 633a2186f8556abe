/*
 * Restores Image objects by passing the Parcel to the Image constructor, and builds Image arrays
 * of the requested length for array unparcelling.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} for {@link Image}.
 */
final class ImageCreator
        implements Parcelable.Creator<Image>
{
    @Override
    public Image createFromParcel(Parcel source)
    {
        return new Image(source);
    }

    @Override
    public Image[] newArray(int size)
    {
        return new Image[size];
    }
}
