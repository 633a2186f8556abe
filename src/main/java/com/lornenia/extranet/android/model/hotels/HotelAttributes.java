/*
 * Holds one labelled group of hotel attributes, keyed by mKey, whose entries are a list of the
 * nested Attributes type. Gson maps both classes from JSON names. Both also round-trip through a
 * Parcel, with each constructor reading fields in the order its writeToParcel writes them.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Helper model that contains the Hotel's attributes
 */
public class HotelAttributes implements Parcelable {

    @Expose
    @SerializedName("label")
    String mLabel;

    @Expose
    @SerializedName("attributes")
    List<Attributes> mAttributes;

    @Expose
    @SerializedName("key")
    String mKey;

    protected HotelAttributes(Parcel in) {
        this.mLabel = in.readString();
        // The nested list is rebuilt with Attributes.CREATOR, so the element type must stay
        // Parcelable with a matching creator.
        this.mAttributes = in.createTypedArrayList(Attributes.CREATOR);
        this.mKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLabel);
        dest.writeTypedList(this.mAttributes);
        dest.writeString(this.mKey);
    }

    public static final Creator<HotelAttributes> CREATOR = new HotelAttributesCreator();

    /**
     * A single attribute entry whose mIsFree flag crosses the parcel as one byte, 1 for true and 0
     * for false, read back as true for any non-zero value.
     */
    static class Attributes implements Parcelable {

        @Expose
        @SerializedName("label")
        String mLabel;

        @Expose
        @SerializedName("key")
        String mKey;

        @Expose
        @SerializedName("is_free")
        boolean mIsFree;

        protected Attributes(Parcel in) {
            this.mLabel = in.readString();
            this.mKey = in.readString();
            this.mIsFree = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mLabel);
            dest.writeString(this.mKey);
            dest.writeByte(this.mIsFree ? (byte) 1 : (byte) 0);
        }

        public static final Creator<Attributes> CREATOR = new AttributesCreator();
    }
}
