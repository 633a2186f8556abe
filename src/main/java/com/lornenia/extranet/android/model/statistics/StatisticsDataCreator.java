/*
 * Turns a Parcel back into a StatisticsData through its protected constructor and makes
 * StatisticsData arrays of a given length. This is the object behind StatisticsData.CREATOR, which
 * Statistics uses when it reads its typed list.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

final class StatisticsDataCreator implements Parcelable.Creator<StatisticsData> {

    @Override
    public StatisticsData createFromParcel(Parcel source) {
        return parseStatisticsData(source);
    }

    @Override
    public StatisticsData[] newArray(int size) {
        return createStatisticsDataArray(size);
    }
    public StatisticsData parseStatisticsData(Parcel source) {
        return new StatisticsData(source);
    }

    public StatisticsData[] createStatisticsDataArray(int size) {
        return new StatisticsData[size];
    }
}
