/*
 * Groups a hotel's contact details into a customer service entry, which holds a phone number, and
 * a revenue manager entry, which holds a name, email and phone number. Gson fills all three
 * classes from snake_case JSON keys. Each class can be parcelled, and the outer class parcels its
 * two nested objects one after the other. Each nested class gets its CREATOR from its own creator
 * class in the same package.
 */
package com.lornenia.extranet.android.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelContacts implements Parcelable {

    /**
     * This field is null when the JSON has no "customer_service" object, and a null value survives
     * parcelling as null.
     */
    @Expose
    @SerializedName("customer_service")
    CustomerService mCustomerService;

    @Expose
    @SerializedName("revenue_manager")
    RevenueManager mRevenueManager;

    public HotelContacts() {

    }

    /**
     * Customer service is read before the revenue manager, in the same order writeToParcel writes
     * them. Each class loader lets the Parcel find the nested class's CREATOR.
     */
    protected HotelContacts(Parcel in) {
        mCustomerService = in.readParcelable(CustomerService.class.getClassLoader());
        mRevenueManager = in.readParcelable(RevenueManager.class.getClassLoader());
    }

    public CustomerService getCustomerService() {
        return mCustomerService;
    }

    public RevenueManager getRevenueManager() {
        return mRevenueManager;
    }

    public static final Creator<HotelContacts> CREATOR = new HotelContactsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags of 0 are passed down instead of the caller's flags; the nested writers ignore them
        // in any case.
        dest.writeParcelable(mCustomerService, 0);
        dest.writeParcelable(mRevenueManager, 0);
    }

    /**
     * Static nested class, so it can be created and parcelled without an enclosing HotelContacts
     * instance.
     */
    public static class CustomerService implements Parcelable {

        @Expose
        @SerializedName("phone_number")
        String mPhoneNumber;

        public CustomerService() {

        }

        /**
         * Reads the single phone string written by writeToParcel; a null string round-trips as
         * null.
         */
        protected CustomerService(Parcel in) {
            mPhoneNumber = in.readString();
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public static final Creator<CustomerService> CREATOR = new CustomerServiceCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPhoneNumber);
        }
    }

    /**
     * Static nested class that holds the revenue manager's name, email and phone number as plain
     * strings, with no validation.
     */
    public static class RevenueManager implements Parcelable {

        @Expose
        @SerializedName("name")
        String mName;

        @Expose
        @SerializedName("email")
        String mEmail;

        @Expose
        @SerializedName("phone_number")
        String mPhoneNumber;

        public RevenueManager() {

        }

        /**
         * Reads name, email, phone in writeToParcel's order. Because all three are strings, a
         * mismatched order would not fail; it would silently swap values.
         */
        protected RevenueManager(Parcel in) {
            mName = in.readString();
            mEmail = in.readString();
            mPhoneNumber = in.readString();
        }

        public String getName() {
            return mName;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        /**
         * Uses RevenueManagerCreator, which calls this class's protected Parcel constructor from
         * the same package.
         */
        public static final Creator<RevenueManager> CREATOR = new RevenueManagerCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mEmail);
            dest.writeString(mPhoneNumber);
        }
    }
}
