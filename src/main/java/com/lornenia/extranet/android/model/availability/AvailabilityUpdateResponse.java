/*
 * Response to an availability update, holding the warnings Gson reads from "Warnings". Each
 * Warning has a code, a type and a short text. Both the response and the nested Warning parcel
 * themselves, and the list is rebuilt through WarningCreator via createTypedArrayList.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailabilityUpdateResponse implements Parcelable {
    @Expose
    @SerializedName("Warnings")
    List<Warning> mWarnings;


    public AvailabilityUpdateResponse() {
    }

    protected AvailabilityUpdateResponse(Parcel in) {
        mWarnings = in.createTypedArrayList(Warning.CREATOR);
    }

    /**
     * Returns the stored list itself. It is null when the JSON had no Warnings key, or after a
     * null list was parceled.
     */
    public List<Warning> getWarnings(){
        return this.mWarnings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mWarnings);
    }

    public static final Parcelable.Creator<AvailabilityUpdateResponse> CREATOR = new AvailabilityUpdateResponseCreator();

    public static class Warning implements Parcelable {

        @Expose
        @SerializedName("Code")
        String mCode;
        @Expose
        @SerializedName("Type")
        String mType;
        @Expose
        @SerializedName("ShortText")
        String mShortText;

        public Warning(){
        }

        /**
         * Reads the code, type and short text in writeToParcel's order. A field missing from the
         * JSON parcels as null and reads back as null.
         */
        protected Warning(Parcel in) {
            mCode = in.readString();
            mType = in.readString();
            mShortText = in.readString();
        }

        public String getShortText(){
            return mShortText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mCode);
            dest.writeString(mType);
            dest.writeString(mShortText);
        }

        public static final Parcelable.Creator<Warning> CREATOR = new WarningCreator();
    }
}
