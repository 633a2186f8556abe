/*
 * Rebuilds GetStatistics.StatisticsModel objects from a Parcel for that class's CREATOR. The
 * untyped Parcelable.Creator methods createFromParcel and newArray hand off to the typed
 * parseParcel and createArray.
 */
package com.lornenia.extranet.android.rest.requests.statistics;

import android.os.Parcel;
import android.os.Parcelable;

final class StatisticsModelCreator
    implements Parcelable.Creator {

  public GetStatistics.StatisticsModel parseParcel(Parcel in) {
    return new GetStatistics.StatisticsModel(in);
  }

  public GetStatistics.StatisticsModel[] createArray(int size) {
    return new GetStatistics.StatisticsModel[size];
  }

  public Object createFromParcel(Parcel in) {
    return parseParcel(in);
  }

  public Object[] newArray(int size) {
    return createArray(size);
  }
}
