/*
 * Describes one priced offer for a room: an identifier, a name, the included commodities and the
 * refund rules, read from JSON by Gson. It parcels the commodity list through
 * RateCommodity.CREATOR and the refund rules as a nested parcelable. getActiveCommodityLabels
 * turns the commodities into display text.
 */
package com.lornenia.extranet.android.model.hotels.rooms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.RefundRules;

import java.util.List;

/**
 * This class encapsulates a specific pricing for a room.
 */
public class RoomRate implements Parcelable {

    @SerializedName("rate_id")
    @Expose
    int mRateId;

    @SerializedName("name")
    @Expose
    String mName;

    @SerializedName("commodities")
    @Expose
    List<RateCommodity> mCommodities;

    @SerializedName("refund_rules")
    @Expose
    RefundRules mRefundRules;

    /**
     * Reads fields in writeToParcel's order; the refund rules are loaded with RefundRules' own
     * class loader so the nested parcelable's class can be resolved.
     */
    protected RoomRate(Parcel in) {
        mRateId = in.readInt();
        mName = in.readString();
        mCommodities = in.createTypedArrayList(RateCommodity.CREATOR);
        mRefundRules = in.readParcelable(RefundRules.class.getClassLoader());
    }

    public static final Creator<RoomRate> CREATOR = new RoomRateCreator();

    /**
     * This function returns the identifier of this rate
     */
    public int getRateId() {
        return mRateId;
    }

    /**
     * This function returns the refund rules associated with this rate.
     */
    public RefundRules getRefundRules() {
        return mRefundRules;
    }

    /**
     * Returns the labels of the active commodities, separated by new lines.
     */
    public String getActiveCommodityLabels() {
        // Joins the labels of active commodities with newlines placed only between entries. For
        // active A, inactive B and active C, the result is "A\nC". With no active commodities it
        // is the empty string.
        String returnedString = "";
        boolean hasLabel = false;
        for (int i = 0; i < mCommodities.size(); i++) {
            if (mCommodities.get(i).isActive()) {
                if (hasLabel) {
                    returnedString += "\n";
                }
                returnedString += mCommodities.get(i).getLabel();
                hasLabel = true;
            }
        }
        return returnedString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mRateId);
        parcel.writeString(mName);
        parcel.writeTypedList(mCommodities);
        parcel.writeParcelable(mRefundRules, 0);
    }
}
