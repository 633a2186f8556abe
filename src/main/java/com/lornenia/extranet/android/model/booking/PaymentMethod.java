/*
 * Wraps a booking's payment method code, filled from JSON by Gson and parceled as a single string.
 * It turns the known codes into localized display text read from app resources.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

public class PaymentMethod implements Parcelable {
    public static final Parcelable.Creator<PaymentMethod> CREATOR = new PaymentMethodCreator();
    @SerializedName("method")
    @Expose
    String mMethod;

    protected PaymentMethod(Parcel in) {
        mMethod = in.readString();
    }

    public String getMethod() {
        return mMethod;
    }

    /**
     * A null method is switched on as the empty string, because a switch on a null String throws
     * NullPointerException. Any code outside the listed cases, including the empty string, returns
     * null. For example, "pay_at_hotel" yields the pay-at-hotel resource text, while the two codes
     * of the second case share one resource. ExtranetApplication.instance must be non-null when
     * this is called.
     */
    public String getMethodDisplayName() {
        String displayName = null;

        switch (mMethod == null ? "" : mMethod) {
            case "pay_at_hotel":
                displayName = ExtranetApplication.instance
                        .getString(R.string.reservation_payment_method_pay_at_hotel);
                break;
            case "adyen":
            case "mpesa":
                displayName = ExtranetApplication.instance
                        .getString(R.string.reservation_payment_method_adyen_mpesa);
                break;
        }
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMethod);
    }
}
