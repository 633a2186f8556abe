package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates a specific type of rate pricing.
 */
public class RatePlan implements Parcelable {

    @SerializedName("RatePlanCode")
    @Expose
    String mRatePlanCode;

    @SerializedName("RatePlanDescription")
    @Expose
    RatePlanDescription mRatePlanDescription;

    @SerializedName("MealsIncluded")
    @Expose
    MealsIncluded mMealsIncluded;

    @SerializedName("ResidentRate")
    @Expose
    Boolean mResidentRate;

    @SerializedName("CorporateRate")
    @Expose
    Boolean mCorporateRate;

    @SerializedName("CancellationPolicies")
    @Expose
    String mCancellationPolicies;

    /**
     * Reads in writeToParcel's order: code, description, meals, resident flag, corporate flag,
     * then cancellation policies.
     */
    protected RatePlan(Parcel in) {
        mRatePlanCode = in.readString();
        // Nested parcelables are stored with their class name and resolved through the given
        // loader. A null written here reads back as null.
        mRatePlanDescription = in.readParcelable(RoomType.class.getClassLoader());
        mMealsIncluded = in.readParcelable(RatePlan.class.getClassLoader());
        // Each flag is a single byte, and a non-zero byte reads as true. Both flags are therefore
        // non-null after unparcelling.
        mResidentRate = in.readByte() != 0;
        mCorporateRate = in.readByte() != 0;
        mCancellationPolicies = in.readString();
    }

    public static final Creator<RatePlan> CREATOR = new RatePlanCreator();

    /**
     * This function returns the identifier of this rate
     */
    public String getRatePlanCode() {
        return mRatePlanCode;
    }

    /**
     * This function returns the other details that describe this rate plan
     */
    public RatePlanDescription getRatePlanDescription() {
        return mRatePlanDescription;
    }

    /**
     * This function returns the meals included in this rate.
     */
    public MealsIncluded getMealsIncluded() {
        return mMealsIncluded;
    }

    /**
     * This function indicates whether this rate is applicable to a resident of the country.
     */
    public Boolean getResidentRate() {
        return mResidentRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This function indicates whether this rate is a corporate rate.
     */
    public Boolean getCorporateRate() {
        return mCorporateRate;
    }

    /**
     * This function returns the cancellation policies of this rate.
     */
    public String getCancellationPolicies() {
        return mCancellationPolicies;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mRatePlanCode);
        parcel.writeParcelable(mRatePlanDescription, 0);
        parcel.writeParcelable(mMealsIncluded, 0);
        // The flags are written as 1 or 0 bytes, matching the two byte reads in the constructor.
        parcel.writeByte((byte) (Boolean.TRUE.equals(mResidentRate) ? 1 : 0));
        parcel.writeByte((byte) (Boolean.TRUE.equals(mCorporateRate) ? 1 : 0));
        parcel.writeString(mCancellationPolicies);
    }
}
