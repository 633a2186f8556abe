/*
 * Checks StatisticsUtils.getMetricTotal on a two-day Gson-parsed Statistics, where each metric is
 * summed over the days and a figure missing from a day counts as zero.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lornenia.extranet.android.model.statistics.Statistics;

import org.junit.Test;

public class StatisticsUtilsTest {

    private static final String JSON = "{\"scale\":\"day\",\"data\":["
            + "{\"key\":\"2026-12-01\",\"bookings\":2,\"page_views\":5},"
            + "{\"key\":\"2026-12-02\",\"page_views\":1,\"screen_views\":3}]}";

    @Test
    public void totalsCountMissingFiguresAsZeroAndAddScreenViewsToPageViews() {
        Statistics statistics = new Gson().fromJson(JSON, Statistics.class);
        // Metric 1 gives 2+0=2, metric 2 gives 5+1 page views plus 3 screen views, which is 9, and
        // metric 7 gives -1 unless Statistics is empty, where it gives 0.
        assertEquals(2, StatisticsUtils.getMetricTotal(statistics, 1));
        assertEquals(9, StatisticsUtils.getMetricTotal(statistics, 2));
        assertEquals(0, StatisticsUtils.getMetricTotal(statistics, 3));
        assertEquals(-1, StatisticsUtils.getMetricTotal(statistics, 7));
        assertEquals(0, StatisticsUtils.getMetricTotal(new Statistics(), 7));
    }
}
