/*
 * Holds one keyed row of view counts, a booking count and a conversion rate, filled by Gson from
 * snake_case JSON keys and read through plain getters. The numbers are boxed, so a key missing
 * from the JSON leaves its field null, and callers must check for null before unboxing. Parceling
 * uses a fixed field order that the Parcel constructor and writeToParcel share.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatisticsData implements Parcelable {

    public static final Creator<StatisticsData> CREATOR = new StatisticsDataCreator();

    @SerializedName("key")
    @Expose
    String mKey;

    @SerializedName("page_views")
    @Expose
    Integer mPageViews;

    @SerializedName("bookings")
    @Expose
    Integer mBookings;

    @SerializedName("conversion_rate")
    @Expose
    Double mConversionRate;

    @SerializedName("unique_page_views")
    @Expose
    Integer mUniquePageViews;

    @SerializedName("screen_views")
    @Expose
    Integer mScreenViews;

    @SerializedName(("unique_screen_views"))
    @Expose
    Integer mUniqueScreenViews;

    public StatisticsData() {
    }

    /**
     * The reads follow the order of writeToParcel exactly: key, page views, bookings, conversion
     * rate, unique page views, screen views, unique screen views. Adding or moving a field needs
     * the same change in both places, or later values land in the wrong fields.
     */
    protected StatisticsData(Parcel in) {
        mKey = in.readString();
        // readValue returns whatever type was written, so this cast holds only while writeToParcel
        // writes an Integer or null at this position.
        mPageViews = (Integer) in.readValue(Integer.class.getClassLoader());
        mBookings = (Integer) in.readValue(Integer.class.getClassLoader());
        mConversionRate = (Double) in.readValue(Double.class.getClassLoader());
        mUniquePageViews = (Integer) in.readValue(Integer.class.getClassLoader());
        mScreenViews = (Integer) in.readValue(Integer.class.getClassLoader());
        mUniqueScreenViews = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getKey() {
        return mKey;
    }

    public Integer getPageViews() {
        return mPageViews;
    }

    public Integer getBookings() {
        return mBookings;
    }

    public Double getConversionRate() {
        return mConversionRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getUniqueScreenViews() {
        return mUniqueScreenViews;
    }

    public Integer getUniquePageViews() {
        return mUniquePageViews;
    }

    public Integer getScreenViews() {
        return mScreenViews;
    }

    /**
     * Each boxed count and the rate are written as values, so a null stays null. The constructor
     * reads them back as boxed values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeValue(mPageViews);
        dest.writeValue(mBookings);
        dest.writeValue(mConversionRate);
        dest.writeValue(mUniquePageViews);
        dest.writeValue(mScreenViews);
        dest.writeValue(mUniqueScreenViews);
    }

}
