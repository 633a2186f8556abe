/*
 * Holds optional extras attached to a booking: a donation flag and two SIM-related strings. They
 * are filled from JSON by Gson and parceled as one byte followed by two strings.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingExtraFields implements Parcelable {
    public static final Parcelable.Creator<BookingExtraFields> CREATOR = new BookingExtraFieldsCreator();
    @SerializedName("unicef_donation")
    @Expose
    boolean mUnicefDonation;
    @SerializedName("tivago_sim_card")
    @Expose
    String mTivagoSimCard;
    @SerializedName("tivago_sim_description")
    @Expose
    String mTivagoSimDescription;

    protected BookingExtraFields(Parcel in) {
        // The flag is stored as a byte. Any non-zero byte reads as true, and writeToParcel writes
        // exactly 1 or 0.
        mUnicefDonation = in.readByte() != 0;
        mTivagoSimCard = in.readString();
        mTivagoSimDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.mUnicefDonation ? 1 : 0));
        dest.writeString(this.mTivagoSimCard);
        dest.writeString(this.mTivagoSimDescription);
    }
}
