/*
 * Describes a discount on a booking, filled from JSON by Gson: a type string, nested properties
 * holding a voucher code, and the discount amount in hotel currency and in user currency. The
 * outer class and its nested properties class are each Parcelable. Each one reads its Parcel in
 * the same order its own writeToParcel writes.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDiscount implements Parcelable {

    public static final Parcelable.Creator<BookingDiscount> CREATOR = new BookingDiscountCreator();
    @SerializedName("type")
    @Expose
    String mType;
    @SerializedName("properties")
    @Expose
    BookingDiscountProperties mProperties;
    /**
     * Primitive doubles are left at 0.0 when the JSON key is absent, so a zero value does not tell
     * a missing amount apart from a zero discount.
     */
    @SerializedName("discount_value_in_hotel_currency")
    @Expose
    double mDiscountInHotelCurrency;
    @SerializedName("discount_value_in_user_currency")
    @Expose
    double mDiscountInUserCurrency;

    protected BookingDiscount(Parcel in) {
        mType = in.readString();
        mProperties = in.readParcelable(BookingDiscountProperties.class.getClassLoader());
        mDiscountInHotelCurrency = in.readDouble();
        mDiscountInUserCurrency = in.readDouble();
    }

    public double getDiscountInHotelCurrency() {
        return mDiscountInHotelCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mType);
        dest.writeParcelable(this.mProperties, 0);
        dest.writeDouble(this.mDiscountInHotelCurrency);
        dest.writeDouble(this.mDiscountInUserCurrency);
    }

    /**
     * It is static, so it can be rebuilt from a Parcel or from JSON without an enclosing
     * BookingDiscount instance.
     */
    static class BookingDiscountProperties implements Parcelable {
        public static final Parcelable.Creator<BookingDiscountProperties> CREATOR = new BookingDiscountPropertiesCreator();
        @SerializedName("voucher_code")
        @Expose
        String mVoucherCode;

        protected BookingDiscountProperties(Parcel in) {
            mVoucherCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mVoucherCode);
        }
    }
}
