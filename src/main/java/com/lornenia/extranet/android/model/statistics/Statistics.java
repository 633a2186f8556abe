/*
 * Holds a scale string and a list of StatisticsData rows, which Gson reads from the "scale" and
 * "data" keys, and passes them between components as a Parcelable. The list is written with
 * writeTypedList and read with createTypedArrayList using StatisticsData.CREATOR. For that reason
 * the order of scale, then list, must match in both methods.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statistics implements Parcelable {

    public static final Creator<Statistics> CREATOR = new StatisticsCreator();

    @SerializedName("scale")
    @Expose
    String mScale;

    @SerializedName("data")
    @Expose
    List<StatisticsData> mStatisticsData;

    public Statistics() {
    }

    protected Statistics(Parcel in) {
        mScale = in.readString();
        mStatisticsData = in.createTypedArrayList(StatisticsData.CREATOR);
    }

    public List<StatisticsData> getStatisticsData() {
        return mStatisticsData;
    }

    public String getScale() {
        return mScale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mScale);
        dest.writeTypedList(mStatisticsData);
    }

}
