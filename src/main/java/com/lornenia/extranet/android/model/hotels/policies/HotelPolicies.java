/*
 * Holds a hotel's check-in and check-out times, accepted payment methods, pet and child rules, and
 * ID and deposit flags. Gson fills the fields from the JSON keys named in @SerializedName, and the
 * objects travel between Android components as Parcelables. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same order, because a Parcel
 * stores values by position, not by name. The top-level object nests three Parcelable children,
 * and each child is restored through its own CREATOR field.
 */
package com.lornenia.extranet.android.model.hotels.policies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelPolicies implements Parcelable {

    /**
     * The framework finds this Creator by the name CREATOR when unparcelling, and it delegates to
     * the package-private Parcel constructor below.
     */
    public static final Parcelable.Creator<HotelPolicies> CREATOR = new HotelPoliciesCreator();
    /**
     * These times are kept as the raw JSON strings with no parsing, and a missing key leaves the
     * field null.
     */
    @SerializedName(value = "checkin_latest")
    @Expose
    String mCheckinLatest;
    @SerializedName(value = "checkin_earliest")
    @Expose
    String mCheckinEarliest;
    @SerializedName(value = "checkout")
    @Expose
    String mCheckOut;
    @SerializedName(value = "payment_methods")
    @Expose
    PoliciesPaymentMethods mHotelPaymentMethods;
    @SerializedName(value = "pets")
    @Expose
    PoliciesPets mPets;
    @SerializedName(value = "children")
    @Expose
    PoliciesChildren mChildren;
    /**
     * A missing JSON key leaves these booleans false, because Gson keeps the Java default for
     * absent fields.
     */
    @SerializedName(value = "id_required")
    @Expose
    boolean mIdRequired;
    @SerializedName(value = "deposit_required")
    @Expose
    boolean mDepositRequired;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping any two reads would
     * give fields the wrong values and misalign every read after them.
     */
    HotelPolicies(Parcel in) {
        mCheckinLatest = in.readString();
        mCheckinEarliest = in.readString();
        mCheckOut = in.readString();
        // readParcelable uses this class loader to load the class named in the parcel. A child
        // written as null comes back as null.
        mHotelPaymentMethods = in.readParcelable(PoliciesPaymentMethods.class.getClassLoader());
        mPets = in.readParcelable(PoliciesPets.class.getClassLoader());
        mChildren = in.readParcelable(PoliciesChildren.class.getClassLoader());
        mIdRequired = in.readByte() != 0;
        mDepositRequired = in.readByte() != 0;
    }

    /**
     * Gson can use this no-argument constructor to build the object before it sets the fields.
     */
    public HotelPolicies() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCheckinLatest);
        dest.writeString(mCheckinEarliest);
        dest.writeString(mCheckOut);
        // Each child is written with its class name ahead of its contents so the reader can find
        // the matching CREATOR, and a null child is allowed.
        dest.writeParcelable(mHotelPaymentMethods, 0);
        dest.writeParcelable(mPets, 0);
        dest.writeParcelable(mChildren, 0);
        // Booleans are stored as bytes. For example, mIdRequired true is written as 1 and read
        // back as 1 != 0, which gives true.
        dest.writeByte(mIdRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(mDepositRequired ? (byte) 1 : (byte) 0);
    }

    ////////////////////////////////////////////////////
    ////////////////// Model Classes ///////////////////
    ////////////////////////////////////////////////////

    static class PoliciesChildren implements Parcelable {
        /**
         * The Creator for child rules, used by readParcelable in the enclosing constructor.
         */
        public static final Parcelable.Creator<PoliciesChildren> CREATOR = new PoliciesChildrenCreator();

        /**
         * The fees and the age limit are plain ints taken from JSON as sent, and a missing key
         * leaves 0.
         */
        @SerializedName(value = "rolling_bed_fee")
        @Expose
        int mRollingBedFee;
        @SerializedName(value = "free_stay")
        @Expose
        boolean mFreeStay;
        @SerializedName(value = "crib_fee")
        @Expose
        int mCribFee;
        @SerializedName(value = "max_age")
        @Expose
        int mMaxAge;
        @SerializedName(value = "rolling_bed")
        @Expose
        boolean mRollingBed;
        @SerializedName(value = "crib_available")
        @Expose
        boolean mCribAvailable;

        /**
         * Reads in the order int, byte, int, int, byte, byte to mirror writeToParcel, so a new
         * field must go at the same position in both methods.
         */
        protected PoliciesChildren(Parcel in) {
            mRollingBedFee = in.readInt();
            mFreeStay = in.readByte() != 0;
            mCribFee = in.readInt();
            mMaxAge = in.readInt();
            mRollingBed = in.readByte() != 0;
            mCribAvailable = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mRollingBedFee);
            dest.writeByte(mFreeStay ? (byte) 1 : (byte) 0);
            dest.writeInt(mCribFee);
            dest.writeInt(mMaxAge);
            dest.writeByte(mRollingBed ? (byte) 1 : (byte) 0);
            dest.writeByte(mCribAvailable ? (byte) 1 : (byte) 0);
        }
    }

    static class PoliciesPaymentMethods implements Parcelable {
        /**
         * The Creator for payment methods, used by readParcelable in the enclosing constructor.
         */
        public static final Parcelable.Creator<PoliciesPaymentMethods> CREATOR = new PoliciesPaymentMethodsCreator();

        /**
         * There are seven flags, one per accepted payment type, each stored as a single byte in
         * the parcel.
         */
        @SerializedName(value = "diners_club")
        @Expose
        boolean mDinersClub;
        @SerializedName(value = "mastercard")
        @Expose
        boolean mMastercard;
        @SerializedName(value = "corporate_checks")
        @Expose
        boolean mCorporateChecks;
        @SerializedName(value = "amex")
        @Expose
        boolean mAmex;
        @SerializedName(value = "cash")
        @Expose
        boolean mCash;
        @SerializedName(value = "only_national_local")
        @Expose
        boolean monlyNationalLocal;
        @SerializedName(value = "visa")
        @Expose
        boolean mVisa;

        /**
         * Reads the seven flags in the same fixed order that writeToParcel writes them, from
         * Diners Club through Visa.
         */
        protected PoliciesPaymentMethods(Parcel in) {
            mDinersClub = in.readByte() != 0;
            mMastercard = in.readByte() != 0;
            mCorporateChecks = in.readByte() != 0;
            mAmex = in.readByte() != 0;
            mCash = in.readByte() != 0;
            monlyNationalLocal = in.readByte() != 0;
            mVisa = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(mDinersClub ? (byte) 1 : (byte) 0);
            dest.writeByte(mMastercard ? (byte) 1 : (byte) 0);
            dest.writeByte(mCorporateChecks ? (byte) 1 : (byte) 0);
            dest.writeByte(mAmex ? (byte) 1 : (byte) 0);
            dest.writeByte(mCash ? (byte) 1 : (byte) 0);
            dest.writeByte(monlyNationalLocal ? (byte) 1 : (byte) 0);
            dest.writeByte(mVisa ? (byte) 1 : (byte) 0);
        }
    }

    static class PoliciesPets implements Parcelable {
        /**
         * The Creator for pet rules, used by readParcelable in the enclosing constructor.
         */
        public static final Parcelable.Creator<PoliciesPets> CREATOR = new PoliciesPetsCreator();

        /**
         * The pet rule is a display label plus a key, both strings that may be null if absent from
         * JSON.
         */
        @SerializedName(value = "label")
        @Expose
        String mLabel;
        @SerializedName(value = "key")
        @Expose
        String mKey;

        /**
         * Reads the label before the key, matching writeToParcel.
         */
        PoliciesPets(Parcel in) {
            mLabel = in.readString();
            mKey = in.readString();
        }

        public PoliciesPets() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mLabel);
            dest.writeString(mKey);
        }
    }
}
