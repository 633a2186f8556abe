/*
 * Stores the after-tax amount that applies to a given number of guests. It is filled by Gson from
 * "NumberOfGuests" and "AmountAfterTax", or built directly with the two-argument constructor. It
 * round-trips through a Parcel as an int followed by a double.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateBaseGuestAmt implements Parcelable {

    @Expose
    @SerializedName("NumberOfGuests")
    int mNumberOfGuests;

    @Expose
    @SerializedName("AmountAfterTax")
    double mAmountAfterTax;

    public RateBaseGuestAmt() {

    }

    /**
     * Sets both values at once. For example, new RateBaseGuestAmt(2, 150.0) gives a price of 150.0
     * for two guests.
     */
    public RateBaseGuestAmt(int guests, double amount) {
        mNumberOfGuests = guests;
        mAmountAfterTax = amount;
    }

    /**
     * Reads the int before the double, matching writeToParcel. Reversing them would misread the
     * raw bytes.
     */
    protected RateBaseGuestAmt(Parcel in) {
        mNumberOfGuests = in.readInt();
        mAmountAfterTax = in.readDouble();
    }

    public int getNumberOfGuests() {
        return mNumberOfGuests;
    }

    public double getAmountAfterTax() {
        return mAmountAfterTax;
    }

    public static final Creator<RateBaseGuestAmt> CREATOR = new RateBaseGuestAmtCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mNumberOfGuests);
        dest.writeDouble(mAmountAfterTax);
    }
}
