/*
 * Holds a hotel's address and position as mapped from JSON. It has three Region values for the
 * hotel's own region, its country and its parent region, plus a free-text address, a postal code,
 * coordinates and a nested AddressComponents breakdown. Location and AddressComponents are both
 * Parcelable. Hotel writes a Location with writeParcelable and reads it back through
 * LocationCreator. Each constructor reads fields in the exact order its writeToParcel writes them.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.regions.Coordinates;
import com.lornenia.extranet.android.model.regions.Region;

/**
 * Location data model
 */
public class Location implements Parcelable {

    @Expose
    @SerializedName("hotel_region")
    Region mHotelRegion;

    @Expose
    @SerializedName("full_address")
    String mFullAddress;

    @Expose
    @SerializedName("address_components")
    AddressComponents mAddressComponents;

    @Expose
    @SerializedName("postal_code")
    String mPostalCode;

    @Expose
    @SerializedName("coordinates")
    Coordinates mCoordinates;

    @Expose
    @SerializedName("country")
    Region mCountry;

    @Expose
    @SerializedName("parent_region")
    Region mParentRegion;

    protected Location(Parcel in) {
        // The three Region fields share one type, so only their position in the stream tells them
        // apart: the hotel region comes first, and the country and parent region come last.
        this.mHotelRegion = in.readParcelable(Region.class.getClassLoader());
        this.mFullAddress = in.readString();
        // The class loader passed here is what readParcelable uses to find the nested
        // AddressComponents class when the parcel is unpacked.
        this.mAddressComponents = in.readParcelable(AddressComponents.class.getClassLoader());
        this.mPostalCode = in.readString();
        this.mCoordinates = in.readParcelable(Coordinates.class.getClassLoader());
        this.mCountry = in.readParcelable(Region.class.getClassLoader());
        this.mParentRegion = in.readParcelable(Region.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mHotelRegion, 0);
        dest.writeString(this.mFullAddress);
        dest.writeParcelable(this.mAddressComponents, 0);
        dest.writeString(this.mPostalCode);
        dest.writeParcelable(this.mCoordinates, 0);
        dest.writeParcelable(this.mCountry, 0);
        dest.writeParcelable(this.mParentRegion, 0);
    }

    public static final Creator<Location> CREATOR = new LocationCreator();

    /**
     * Splits the address into address, directions, location, city and country strings, which are
     * parcelled as five strings in that order.
     */
    static class AddressComponents implements Parcelable {

        @Expose
        @SerializedName("address")
        String mAddress;

        @Expose
        @SerializedName("directions")
        String mDirections;

        @Expose
        @SerializedName("address_location")
        String mAddressLocation;

        @Expose
        @SerializedName("address_city")
        String mAddressCity;

        @Expose
        @SerializedName("address_country")
        String mAddressCountry;

        protected AddressComponents(Parcel in) {
            this.mAddress = in.readString();
            this.mDirections = in.readString();
            this.mAddressLocation = in.readString();
            this.mAddressCity = in.readString();
            this.mAddressCountry = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mAddress);
            dest.writeString(this.mDirections);
            dest.writeString(this.mAddressLocation);
            dest.writeString(this.mAddressCity);
            dest.writeString(this.mAddressCountry);
        }

        public static final Creator<AddressComponents> CREATOR = new AddressComponentsCreator();
    }
}
