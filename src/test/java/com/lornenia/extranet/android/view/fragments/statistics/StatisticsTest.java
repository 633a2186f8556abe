/*
 * Tests the statistics screen of hotel 101 against ExtranetServer, opening it from the drawer
 * after signIn. The charts are read through their total and error views, and the filter popup is
 * driven through the fragment's filterPopup and refreshLayout fields. A test waits until a refresh
 * ends before reading figures. Network loss and server failure are simulated by stopping
 * ExtranetServer and by nulling the shadow active network.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;

/** The statistics charts of the current hotel (101) for a chosen time range. */
public class StatisticsTest extends AppTest {

    @Test
    public void anotherTimeRangeShowsTheServersTotalsForIt() {
        signIn();
        StatisticsFragment statistics = (StatisticsFragment) openFromDrawer(R.id.statistics);
        // The charts count as loaded once the reservations total has text, which happens when the
        // first load of the default range ends.
        waitFor("the last month's charts", () -> total(R.id.reservations_chart).length() > 0);
        String lastMonth = text(view(R.id.filter_selector));

        click(R.id.filter_selector);
        // Row 1 of the popup list is the last-seven-days option, as the next assertion checks, and
        // row 0 is the one-day option used later.
        ListView options = statistics.filterPopup.getContentView().findViewById(R.id.listView);
        View lastSevenDays = options.getChildAt(1);
        assertEquals(activity.getString(R.string.statistics_filter_last_seven_days), text(lastSevenDays.findViewById(R.id.option)));
        lastSevenDays.performClick();
        waitFor("the last seven days' charts", () -> !statistics.refreshLayout.isRefreshing());
        // The idle after the refresh gives the charts time to bind their new totals.
        idle(1000);

        assertFalse(statistics.filterPopup.isShowing());
        assertNotEquals(lastMonth, text(view(R.id.filter_selector)));
        // The server's figures for the seven days before today: bookings 3+1+4+5+0+2+3; page views 814 and screen
        // views 208; 18 bookings over 550 + 139 unique visits.
        assertEquals("18", text(total(R.id.reservations_chart)));
        assertEquals("1022", text(total(R.id.pageviews_chart)));
        // The rate is 18 bookings over 689 unique visits, about 0.0261, which shows as 2.6% with
        // one decimal.
        assertEquals("2.6%", text(total(R.id.conversion_rate_chart)));

        // One day is a single figure, shown big in place of the chart: yesterday's 3 bookings, 120 + 30 views.
        click(R.id.filter_selector);
        options = statistics.filterPopup.getContentView().findViewById(R.id.listView);
        options.getChildAt(0).performClick();
        waitFor("yesterday's figures", () -> !statistics.refreshLayout.isRefreshing());
        idle(1000);
        // For a single day the figure is written into each chart's error view, and the chart
        // itself is hidden.
        assertEquals("3", text(view(R.id.reservations_chart).findViewById(R.id.error)));
        assertEquals("150", text(view(R.id.pageviews_chart).findViewById(R.id.error)));
        assertEquals("3%", text(view(R.id.conversion_rate_chart).findViewById(R.id.error)));
        assertEquals(View.GONE, view(R.id.pageviews_chart).findViewById(R.id.chart).getVisibility());
    }

    @Test
    public void aFailedRefreshShowsNoDataOnEveryChart() {
        signIn();
        StatisticsFragment statistics = (StatisticsFragment) openFromDrawer(R.id.statistics);
        waitFor("the charts", () -> total(R.id.reservations_chart).length() > 0);

        // With the server stopped, the pull-to-refresh request fails, and every chart must show
        // the no-data text in place of its hidden chart.
        ExtranetServer.stop();
        pullToRefresh(R.id.swipe_refresh_layout);
        waitFor("the refresh to end", () -> !statistics.refreshLayout.isRefreshing());
        for (int chart : new int[] {R.id.reservations_chart, R.id.pageviews_chart, R.id.conversion_rate_chart}) {
            View error = view(chart).findViewById(R.id.error);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(activity.getString(R.string.statistics_grahps_no_data_available), text(error));
            assertEquals(View.GONE, view(chart).findViewById(R.id.chart).getVisibility());
        }
    }

    @Test
    public void offlineTheErrorOffersARetryThatLoadsTheCharts() {
        signIn();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored, and nulling it makes the screen open
        // offline with no_connection_available.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        openFromDrawer(R.id.statistics);
        assertEquals(activity.getString(R.string.no_connection_available), text(view(R.id.error_msg)));

        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is back, retry must load the charts and show the reservations chart
        // again.
        tap(R.id.retry_btn);
        waitFor("the charts", () -> total(R.id.reservations_chart).length() > 0);
        assertEquals(View.VISIBLE, view(R.id.reservations_chart).findViewById(R.id.chart).getVisibility());
    }

    /**
     * Returns the total text of a chart's container, found through its id.
     */
    private TextView total(int chart) {
        return view(chart).findViewById(R.id.total);
    }
}
