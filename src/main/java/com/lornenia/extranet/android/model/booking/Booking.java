/*
 * Represents a reservation filled from JSON by Gson. It nests the booker, the booked item, the
 * discount, partner, payment method, properties and extra fields, and two total prices. Every
 * field is written by writeToParcel and read back by the Parcel constructor in one fixed sequence,
 * and that sequence is the only contract between them. Inserting, removing or reordering a field
 * on one side without the other shifts every later read onto the wrong data. Getters return the
 * stored references directly, so callers share the nested objects with this instance.
 */
package com.lornenia.extranet.android.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.booker.Booker;

/**
 * Reservation as read from the API. Instances come from JSON or from a Parcel; the no-arg
 * constructor is for the empty placeholder Reservation rows.
 */
public class Booking implements Parcelable {

    /**
     * The platform uses this to rebuild instances; it delegates to the package-private
     * BookingCreator.
     */
    public static final Parcelable.Creator<Booking> CREATOR = new BookingCreator();
    @SerializedName("uri")
    @Expose
    String mUri;
    @SerializedName("booking_hash")
    @Expose
    String mBookingHash;
    @SerializedName("booker")
    @Expose
    Booker mBooker;
    /**
     * Because it is a primitive boolean, a missing JSON key leaves it false. It travels through
     * the Parcel as a single byte.
     */
    @SerializedName("booking_for_someone")
    @Expose
    boolean mBookingForSomeone;
    @SerializedName("status")
    @Expose
    String mStatus;
    @SerializedName("status_for_user")
    @Expose
    String mStatusForUser;
    @SerializedName("booking_time")
    @Expose
    String mBookingTime;
    @SerializedName("currency")
    @Expose
    String mCurrency;
    @SerializedName("checkin")
    @Expose
    String mCheckin;
    @SerializedName("checkout")
    @Expose
    String mCheckout;
    @SerializedName("item")
    @Expose
    BookingItem mBookingItem;
    @SerializedName("special_request")
    @Expose
    String mSpecialRequest;
    @SerializedName("discount")
    @Expose
    BookingDiscount mDiscount;
    @SerializedName("partner")
    @Expose
    BookingPartner mPartner;
    @SerializedName("payment")
    @Expose
    PaymentMethod mPaymentMethod;
    @SerializedName("properties")
    @Expose
    BookingProperties mProperties;
    @SerializedName("extra_fields")
    @Expose
    BookingExtraFields mExtraFields;
    /**
     * Both prices share the TotalPrice type, so each is rebuilt through the same CREATOR and class
     * loader.
     */
    @SerializedName("total_price")
    @Expose
    TotalPrice mTotalPrice;
    @SerializedName("total_price_in_hotel_currency")
    @Expose
    TotalPrice mTotalPriceInHotelCurrency;

    protected Booking() {
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel. Strings and nested
     * objects may be null, and they stay null.
     */
    protected Booking(Parcel in) {
        mUri = in.readString();
        mBookingHash = in.readString();
        mBooker = in.readParcelable(Booker.class.getClassLoader());
        // Any non-zero byte means true. For example, a written 1 yields true and a written 0
        // yields false.
        mBookingForSomeone = in.readByte() != 0;
        mStatus = in.readString();
        mStatusForUser = in.readString();
        mBookingTime = in.readString();
        mCurrency = in.readString();
        mCheckin = in.readString();
        mCheckout = in.readString();
        // Each nested object is found by the class name stored ahead of its data. Its class must
        // implement Parcelable with a CREATOR for readParcelable to rebuild it.
        mBookingItem = in.readParcelable(BookingItem.class.getClassLoader());
        mSpecialRequest = in.readString();
        mDiscount = in.readParcelable(BookingDiscount.class.getClassLoader());
        mPartner = in.readParcelable(BookingPartner.class.getClassLoader());
        mPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        mProperties = in.readParcelable(BookingProperties.class.getClassLoader());
        mExtraFields = in.readParcelable(BookingExtraFields.class.getClassLoader());
        mTotalPrice = in.readParcelable(TotalPrice.class.getClassLoader());
        mTotalPriceInHotelCurrency = in.readParcelable(TotalPrice.class.getClassLoader());
    }

    public String getBookingHash() {
        return mBookingHash;
    }

    public Booker getBooker() {
        return mBooker;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getStatusForUser() {
        return mStatusForUser;
    }

    public String getBookingTime() {
        return mBookingTime;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getCheckin() {
        return mCheckin;
    }

    public String getCheckout() {
        return mCheckout;
    }

    public BookingItem getBookingItem() {
        return mBookingItem;
    }

    public String getSpecialRequest() {
        return mSpecialRequest;
    }

    public BookingDiscount getDiscount() {
        return mDiscount;
    }

    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public BookingProperties getProperties() {
        return mProperties;
    }

    public TotalPrice getTotalPriceInHotelCurrency() {
        return mTotalPriceInHotelCurrency;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Nested objects go through
     * writeParcelable with flag 0, which stores the class name before the object's own data, so a
     * null reference reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUri);
        dest.writeString(this.mBookingHash);
        dest.writeParcelable(this.mBooker, 0);
        // Parcel has no boolean write used here, so the flag is stored as one byte, 1 or 0.
        dest.writeByte(this.mBookingForSomeone ? (byte) 1 : (byte) 0);
        dest.writeString(this.mStatus);
        dest.writeString(this.mStatusForUser);
        dest.writeString(this.mBookingTime);
        dest.writeString(this.mCurrency);
        dest.writeString(this.mCheckin);
        dest.writeString(this.mCheckout);
        dest.writeParcelable(this.mBookingItem, 0);
        dest.writeString(this.mSpecialRequest);
        dest.writeParcelable(this.mDiscount, 0);
        dest.writeParcelable(this.mPartner, 0);
        dest.writeParcelable(this.mPaymentMethod, 0);
        dest.writeParcelable(this.mProperties, 0);
        dest.writeParcelable(this.mExtraFields, 0);
        dest.writeParcelable(this.mTotalPrice, 0);
        dest.writeParcelable(this.mTotalPriceInHotelCurrency, 0);
    }
}
