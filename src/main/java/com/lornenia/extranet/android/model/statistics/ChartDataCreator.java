/*
 * Rebuilds ChartData objects from a Parcel and makes typed arrays of them. Each Parcelable.Creator
 * callback only forwards to a public helper that does the work.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

final class ChartDataCreator implements Parcelable.Creator<ChartData> {

    @Override
    public ChartData createFromParcel(Parcel source) {
        return parseChartData(source);
    }

    @Override
    public ChartData[] newArray(int size) {
        return createChartDataArray(size);
    }

    public ChartData parseChartData(Parcel source) {
        return new ChartData(source);
    }

    public ChartData[] createChartDataArray(int size) {
        return new ChartData[size];
    }
}
