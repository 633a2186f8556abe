/*
 * Rebuilds Statistics objects from a Parcel through their protected Parcel constructor and makes
 * empty arrays of them. The two Creator callbacks just forward to these public helpers.
 */
package com.lornenia.extranet.android.model.statistics;

import android.os.Parcel;
import android.os.Parcelable;

final class StatisticsCreator implements Parcelable.Creator<Statistics> {

    @Override
    public Statistics createFromParcel(Parcel source) {
        return parseStatistics(source);
    }

    @Override
    public Statistics[] newArray(int size) {
        return createStatisticsArray(size);
    }

    public Statistics parseStatistics(Parcel source) {
        return new Statistics(source);
    }

    public Statistics[] createStatisticsArray(int size) {
        return new Statistics[size];
    }
}
