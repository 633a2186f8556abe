/*
 * Describes where an availability or rate message applies: an inventory type code, a rate plan
 * code, start and end dates kept as unparsed strings, and seven weekday flags. Gson maps the
 * fields from short JSON keys such as "Weds" and "Thur". setDaysOfWeek sets all seven flags at
 * once from a list of those same keys. Parcelling writes the four strings and then the flags as
 * one seven-element boolean array, and the Parcel constructor unpacks that array by position.
 */
package com.lornenia.extranet.android.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusApplicationControl implements Parcelable {

    @Expose
    @SerializedName("InvTypeCode")
    String mInvTypeCode;

    @Expose
    @SerializedName("RatePlanCode")
    String mRatePlanCode;

    /**
     * The seven weekday flags default to false, so a day missing from the JSON counts as inactive.
     */
    @Expose
    @SerializedName("Sun")
    boolean mSunday;

    @Expose
    @SerializedName("Mon")
    boolean mMonday;

    @Expose
    @SerializedName("Tue")
    boolean mTuesday;

    @Expose
    @SerializedName("Weds")
    boolean mWednesday;

    @Expose
    @SerializedName("Thur")
    boolean mThursday;

    @Expose
    @SerializedName("Fri")
    boolean mFriday;

    @Expose
    @SerializedName("Sat")
    boolean mSaturday;

    /**
     * Dates are stored exactly as received; nothing here parses or checks their format or whether
     * start precedes end.
     */
    @Expose
    @SerializedName("Start")
    String mStartDate;

    @Expose
    @SerializedName("End")
    String mEndDate;

    public StatusApplicationControl() {

    }

    /**
     * Reads in writeToParcel's order: rate plan code, the two dates, inventory type code, then the
     * weekday flags from Sunday to Saturday.
     */
    protected StatusApplicationControl(Parcel in) {
        mRatePlanCode = in.readString();
        mStartDate = in.readString();
        mEndDate = in.readString();
        mInvTypeCode = in.readString();
        // The array length comes from the Parcel, so indexes 0 to 6 depend on writeToParcel having
        // written exactly seven flags in Sunday-first order.
        boolean[] days = in.createBooleanArray();
        mSunday = days[0];
        mMonday = days[1];
        mTuesday = days[2];
        mWednesday = days[3];
        mThursday = days[4];
        mFriday = days[5];
        mSaturday = days[6];
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setRatePlanCode(String mRatePlanCode) {
        this.mRatePlanCode = mRatePlanCode;
    }

    /**
     * Matches are exact and case-sensitive against the JSON key spellings. For example, ["Mon",
     * "Fri"] sets Monday and Friday true and the other five false, while "Wed" or "mon" would
     * match nothing. Every flag is overwritten, so earlier values are not kept. A null list throws
     * NullPointerException.
     */
    public void setDaysOfWeek(List<String> activeDays) {
        setSunday(activeDays.contains("Sun"));
        setMonday(activeDays.contains("Mon"));
        setTuesday(activeDays.contains("Tue"));
        setWednesday(activeDays.contains("Weds"));
        setThursday(activeDays.contains("Thur"));
        setFriday(activeDays.contains("Fri"));
        setSaturday(activeDays.contains("Sat"));
    }

    public void setSunday(boolean mSunday) {
        this.mSunday = mSunday;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public void setMonday(boolean mMonday) {
        this.mMonday = mMonday;
    }

    public void setEndDate(String mEndDate) {
        this.mEndDate = mEndDate;
    }

    public void setTuesday(boolean mTuesday) {
        this.mTuesday = mTuesday;
    }

    public void setInvTypeCode(String mInvTypeCode) {
        this.mInvTypeCode = mInvTypeCode;
    }

    public void setWednesday(boolean mWednesday) {
        this.mWednesday = mWednesday;
    }

    public void setThursday(boolean mThursday) {
        this.mThursday = mThursday;
    }

    public void setFriday(boolean mFriday) {
        this.mFriday = mFriday;
    }

    public void setSaturday(boolean mSaturday) {
        this.mSaturday = mSaturday;
    }

    public static final Creator<StatusApplicationControl> CREATOR = new StatusApplicationControlCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRatePlanCode);
        dest.writeString(mStartDate);
        dest.writeString(mEndDate);
        dest.writeString(mInvTypeCode);
        // The array position is the only thing that ties a flag to its day, so this order must
        // match the indexes read in the Parcel constructor.
        dest.writeBooleanArray(new boolean[] {mSunday, mMonday, mTuesday, mWednesday, mThursday, mFriday, mSaturday});
    }

}
