/*
 * Sums one metric over all statistics rows, counting null values as zero.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.model.statistics.StatisticsData;

import java.util.List;

public class StatisticsUtils {

  public static int getMetricTotal(Statistics statistics, int metric) {
    int total = 0;
    List<StatisticsData> values = statistics.getStatisticsData();

    if (values != null) {
      int bookingsTotal = 0;
      int pageViewsTotal = 0;
      for (StatisticsData value : values) {
        bookingsTotal = bookingsTotal + (value.getBookings() == null ? 0 : value.getBookings());
        // Views add page views and screen views: rows with 10 and null page views and null and 3
        // screen views give 13.
        pageViewsTotal = pageViewsTotal + (value.getPageViews() == null ? 0 : value.getPageViews())
            + (value.getScreenViews() == null ? 0 : value.getScreenViews());
      }

      // Metric 1 returns bookings, 2 the combined views, 3 returns 0 and any other value -1; with
      // a null list the result is 0 for every metric.
      switch (metric) {
        case 1:
          total = bookingsTotal;
          break;
        case 2:
          total = pageViewsTotal;
          break;
        case 3:
          break;
        default:
          total = -1;
          break;
      }
    }

    return total;
  }
}
