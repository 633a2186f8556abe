/*
 * Holds one chart's type, scale, total and a map of string keys to values, filled by Gson through
 * the serialized names and passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them: type, scale,
 * total, then the map.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChartData implements Parcelable {

    public static final Creator<ChartData> CREATOR = new ChartDataCreator();

    @SerializedName("type")
    @Expose
    String mType;

    @SerializedName("scale")
    @Expose
    String mScale;

    @SerializedName("total")
    @Expose
    double mTotal;

    @SerializedName("data")
    @Expose
    Map<String, Double> mData;

    public ChartData() {
    }

    protected ChartData(Parcel in) {
        mType = in.readString();
        mScale = in.readString();
        mTotal = in.readDouble();
        // The map is created first because readMap adds entries to the map it is given instead of
        // returning one. LinkedHashMap keeps the entries in the order they were read.
        mData = new LinkedHashMap<>();
        in.readMap(mData, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mScale);
        dest.writeDouble(mTotal);
        dest.writeMap(mData);
    }

    /**
     * The int argument is widened to the double field, so a total set here never has a fractional
     * part.
     */
    public void setTotal(int value) {
        this.mTotal = value;
    }
}
