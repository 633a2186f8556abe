/*
 * Shows booking, page-view and conversion-rate charts for the current hotel over a period picked
 * from a four-item filter popup. onActivityCreated sets up the state view, pull-to-refresh and
 * filter, then builds a GetStatistics request from the selected period and sends it. Separate
 * action objects handle success and error. startLoading dims the charts and disables the controls
 * before sending, and stopLoading restores the charts. buildCharts turns the returned daily points
 * into three GraphData series with sparse axis labels. The filter is tracked as an index into
 * getFilterLabels, and periods are found by comparing localized label strings, so labels and
 * period codes must keep the same order.
 */
package com.lornenia.extranet.android.view.fragments.statistics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.statistics.GraphData;
import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.model.statistics.StatisticsData;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.statistics.GetStatistics;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.chart.CardChartView;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.textview.CustomSpinnerTextView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class StatisticsFragment extends ToolbarFragment {

    MultiStateView stateView;
    SwipeRefreshLayout refreshLayout;
    CustomSpinnerTextView filterSelector;
    /**
     * Every dismiss in this class first checks that it is non-null and showing.
     */
    PopupWindow filterPopup;
    CardChartView reservationsChart;
    CardChartView pageviewsChart;
    CardChartView conversionRateChart;

    /**
     * Index into getFilterLabels. The default 3 selects the last-month label, which getFilterDays
     * maps to period code 4.
     */
    int selectedFilter = 3;

    /**
     * Created by prepareRequest and sent by requestData. Later calls, including the reload after a
     * language change, reuse it until prepareRequest replaces it.
     */
    private GetStatistics statisticsRequest;
    /**
     * Set by startLoading. stopLoading restores the charts only when it is true, so after the
     * first load, which calls requestData directly, it is still false.
     */
    private boolean loadingInProgress = false;

    private void setupStateView() {
        stateView.setOnChangeViewStateListener(new StatisticsStateListener(this));
        // The screen opens in the LOADING state, with the listener already attached.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    String formatDateRange(String filter) {
        StringBuilder sb = new StringBuilder();
        // The range comes from the same period code that buildRequestModel uses, so the shown
        // dates match the requested ones.
        Pair range = DateUtils.getDateRangeForPeriod(getFilterDays(filter));
        sb.append(DateUtils.toShortMonthDate(((DayMonthYear) range.first).toIsoDateString(), "yyyy-MM-dd"));
        // Yesterday (code 1) shows a single date; any other code adds the word to and the end date
        // of the range.
        if (getFilterDays(filter) != 1) {
            sb.append(" to ");
            sb.append(DateUtils.toShortMonthDate(((DayMonthYear) range.second).toIsoDateString(), "yyyy-MM-dd"));
        }
        return sb.toString();
    }

    public static boolean contains(int[] array, int key) {
        // Linear scan; buildCharts uses it to test whether a point's index gets an axis label.
        for (int i : array) if (i == key) return true;
        return false;
    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne),
                ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    private void setupFilter() {
        filterSelector.setTintedIcon(R.drawable.ic_arrow_drop_down, R.color.black54);
        filterSelector.setDividerColor(R.color.black12);
        filterSelector.setTextSize(16f);
        // Shows the date range of the selected period instead of its name; the default index 3
        // displays the last-month range.
        filterSelector.setText(formatDateRange(getFilterLabels()[selectedFilter]));
        filterSelector.setOnClickListener(new FilterPopupClickListener(this));
    }

    /**
     * requestData sends statisticsRequest, so this must run first. The hotel id comes from the current
     * session.
     */
    final void prepareRequest() {
        SessionPreferences settings = ExtranetApplication.instance.getComponent();
        statisticsRequest = new GetStatistics();
        Bundle params = new Bundle();
        params.putString("bundle_hotel_id", String.valueOf(settings.getCurrentHotel().getHotel().getId()));
        // The model is built from the selected label, so selectedFilter must be set before this
        // runs.
        params.putParcelable("bundle_statistics_model", buildRequestModel(getFilterLabels()[selectedFilter]));
        statisticsRequest.setParams(params);
    }

    final void startLoading() {
        loadingInProgress = true;
        // Controls stay unclickable while loading so the filter and charts can't be used in the
        // middle of a request.
        setControlsClickable(false);
        // Charts are dimmed to 0.7 opacity until stopLoading sets them back to 1.
        ViewUtils.animateAlpha(reservationsChart, 0.7f);
        ViewUtils.animateAlpha(pageviewsChart, 0.7f);
        ViewUtils.animateAlpha(conversionRateChart, 0.7f);
        requestData();
    }

    final void requestData() {
        // Without a network, the error view shows at once and the controls are re-enabled, because
        // the request and its actions are never started.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
            setControlsClickable(true);
        } else
            ExtranetApplication.instance.checkNetworkAndRun(getCoordinatorLayout(),
                    statisticsRequest, createSuccessAction(), createErrorAction());
    }

    private Action1<Statistics> createSuccessAction() {
        return new StatisticsSuccessAction(this);
    }

    private Action1<Throwable> createErrorAction() {
        return new StatisticsErrorAction(this);
    }

    private String[] getFilterLabels() {
        // Order matters: positions 0 to 3 are the indices used by selectedFilter and
        // FilterAdapter. Strings are read on each call, so they follow the current language.
        return new String[]{getString(R.string.statistics_filter_yesterday),
                getString(R.string.statistics_filter_last_seven_days),
                getString(R.string.statistics_filter_last_30_days),
                getString(R.string.statistics_filter_last_month)};
    }

    private static List<String> getMetrics() {
        // Metric keys sent in the request, in a new list on each call.
        List<String> metrics = new ArrayList<>();
        metrics.add("bookings");
        metrics.add("page_views");
        metrics.add("conversion_rate");
        return metrics;
    }

    final void stopLoading() {
        if (loadingInProgress) {
            ViewUtils.animateAlpha(reservationsChart, 1f);
            ViewUtils.animateAlpha(pageviewsChart, 1f);
            ViewUtils.animateAlpha(conversionRateChart, 1f);
            refreshLayout.setRefreshing(false);
        }
    }

    private int getFilterDays(String filter) {
        // Maps a label to a period code by comparing localized strings: yesterday 1, last seven
        // days 2, last 30 days 3, last month 4. A label matching none keeps the default 2.
        int days = 2;
        if (filter.equals(getString(R.string.statistics_filter_yesterday))) days = 1;
        else if (!filter.equals(getString(R.string.statistics_filter_last_seven_days))) {
            if (filter.equals(getString(R.string.statistics_filter_last_30_days)))
                days = 3;
            else if (filter.equals(getString(R.string.statistics_filter_last_month)))
                days = 4;
        }
        return days;
    }

    static ArrayList<GraphData> buildCharts(Statistics stats) {
        // Only points are read when the scale is daily; otherwise values stay zero and labels stay
        // null.
        String scale = stats.getScale();
        List<StatisticsData> data = stats.getStatisticsData();
        // Null data gives a null result, not empty charts.
        if (data != null) {
            ArrayList<GraphData> charts = new ArrayList<>();
            // Row 0 holds page views, row 1 bookings and row 2 conversion rate, with one column
            // per point.
            float[][] values = new float[3][data.size()];
            String[] labels = new String[data.size()];
            // Label positions. With 7 or fewer points they stay all zero, and every point is
            // labelled anyway.
            int[] indexes = new int[4];

            // with more than 7 points only four evenly spaced labels are shown
            if (data.size() > 7) {
                int increment = 0;
                // For 30 points, 30 / 4 is 7 in integer division and minus 1 gives 6, so the loop
                // yields indexes 5, 11, 17 and 23.
                int xLabelConstant = Double.valueOf(Math.floor(labels.length / 4) - 1).intValue();

                for (int i = 0; i < 4; i++) {
                    indexes[i] = (increment += xLabelConstant) - 1;
                }
            }
            // sumCR is only tested for zero; the shown rate is worked out from the totals.
            int sumBookings = 0, sumPageviews = 0, sumCR = 0, visitsCount = 0;

            int index = 0;
            for (StatisticsData item : data) {
                if (scale.equals("daily")) {
                    // Each label joins the two parts that DateUtils splits from the point's key,
                    // with a space between them.
                    Pair dates = DateUtils.splitShortMonthDate(item.getKey(), "yyyy-MM-dd");
                    // With more than 7 points only the chosen indexes get text. The rest get an
                    // empty string, so each series still has one label per point.
                    if (data.size() > 7)
                        if (contains(indexes, index))
                            labels[index] = dates.first + " " + dates.second;
                        else
                            labels[index] = "";
                    else
                        labels[index] = dates.first + " " + dates.second;

                    // Page views and screen views are added together, and a null count counts as
                    // zero.
                    values[0][index] =
                            (item.getPageViews() == null ? 0 : item.getPageViews()) +
                                    (item.getScreenViews() == null ? 0 : item.getScreenViews());
                    values[1][index] = item.getBookings() == null ? 0 : item.getBookings();
                    // The daily rate is rounded and capped at 100, so 123.6 becomes 100 and 4.4
                    // becomes 4.
                    float val = item.getConversionRate() == null
                            ? 0 : Math.round(item.getConversionRate());
                    values[2][index] = val > 100 ? 100 : val;
                    sumBookings += values[1][index];
                    sumPageviews += values[0][index];
                    // Visits are unique page views plus unique screen views, and they are the
                    // divisor of the overall rate below.
                    visitsCount += (item.getUniquePageViews() == null ? 0 : item.getUniquePageViews())
                            + (item.getUniqueScreenViews() == null ? 0 : item.getUniqueScreenViews());
                    sumCR += values[2][index];
                }
                index++;
            }

            // Overall rate from totals, not an average of daily rates: 3 bookings over 150 visits
            // gives 2, capped at 100.
            float totalCR = (float) sumBookings * 100f / (float) visitsCount;
            totalCR = totalCR > 100 ? 100 : totalCR;
            GraphData reservations = new GraphData(labels, values[1], sumBookings, "", "bookings", indexes);
            GraphData pageviews = new GraphData(labels, values[0], sumPageviews, "", "pageviews", indexes);
            // The rate is shown as 0 when every rounded daily rate was 0, whatever the totals
            // give.
            GraphData conversionRate = new GraphData(labels, values[2], sumCR == 0 ? 0 : totalCR, "%", "conversion_rate", indexes);

            // Returned in this order: reservations, page views, conversion rate.
            charts.add(reservations);
            charts.add(pageviews);
            charts.add(conversionRate);
            return charts;
        } else return null;
    }

    void setControlsClickable(boolean clickable) {
        // Called with false by startLoading, and with true by bindViews and when no network is
        // found.
        filterSelector.setClickable(clickable);
        reservationsChart.setClickable(clickable);
        pageviewsChart.setClickable(clickable);
        conversionRateChart.setClickable(clickable);
    }

    /**
     * Feeds the filter popup with the four labels. The selected row is drawn disabled on grey, the
     * others enabled on white.
     */
    class FilterAdapter extends BaseAdapter implements ListAdapter {

        final StatisticsFragment fragment = StatisticsFragment.this;

        public String getFilterLabel(int index) {
            return getFilterLabels()[index];
        }

        @Override
        public int getCount() {
            // The count follows getFilterLabels, so a label added there adds a row here.
            return getFilterLabels().length;
        }

        @Override
        public Object getItem(int i) {
            return getFilterLabel(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused; the ViewHolder stored as the tag saves
            // repeated view lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getMainActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_popup_option, null, false);
                holder = new ViewHolder();
                holder.optionText = (TextView) convertView.findViewById(R.id.option);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            holder.optionText.setText(getFilterLabels()[index]);
            // Only the enabled state and background differ between the branches; the text colour
            // is the same in both.
            if (index == selectedFilter) {
                View parent1 = (View) holder.optionText.getParent();
                parent1.setEnabled(false);
                holder.optionText.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greyThree));
            } else {
                View parent1 = (View) holder.optionText.getParent();
                parent1.setEnabled(true);
                holder.optionText.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white100));
            }

            // A new listener is attached on every bind, so a recycled row always carries its
            // current index.
            convertView.setOnClickListener(new FilterItemClickListener(this, holder, index));
            return convertView;
        }

        class ViewHolder {
            TextView optionText;
            RelativeLayout container;

            private ViewHolder() {
            }
        }
    }

    private GetStatistics.StatisticsModel buildRequestModel(String period) {
        Pair range = DateUtils.getDateRangeForPeriod(getFilterDays(period));
        GetStatistics.StatisticsModel statisticsModel = new GetStatistics.StatisticsModel();
        statisticsModel.setMetrics(getMetrics());
        // Scale is always daily, the only scale buildCharts reads.
        statisticsModel.setScale("daily");
        // When DateUtils returns no range, the model is sent without start or end dates.
        if (range != null) {
            statisticsModel.setStartDate(((DayMonthYear) range.first).toIsoDateString());
            statisticsModel.setEndDate(((DayMonthYear) range.second).toIsoDateString());
        }
        return statisticsModel;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also closes the filter popup if it is showing.
        if (filterPopup != null && filterPopup.isShowing()) filterPopup.dismiss();
    }

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();
        initToolbar();
        // setupFilter reads the labels again, so the selector text follows the new language.
        setupFilter();
        // update titles
        reservationsChart.setTitle(getString(R.string.statistics_reservations));
        pageviewsChart.setTitle(getString(R.string.statistics_pageviews));
        conversionRateChart.setTitle(getString(R.string.statistics_conversion_rate));
        // Reloads through startLoading, using the statisticsRequest that already exists.
        startLoading();
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Coming back to the front applies this screen's toolbar again, with its title and menu
        // icon.
        initToolbar();
    }

    // ------------------------------------------------------------------------------------------------
    // INITIALIZATION
    // ------------------------------------------------------------------------------------------------

    @Override
    protected void bindViews(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.multistateview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollable_content);
        scrollView.setVerticalScrollBarEnabled(false);
        filterSelector = (CustomSpinnerTextView) view.findViewById(R.id.filter_selector);
        reservationsChart = (CardChartView) view.findViewById(R.id.reservations_chart);
        pageviewsChart = (CardChartView) view.findViewById(R.id.pageviews_chart);
        conversionRateChart = (CardChartView) view.findViewById(R.id.conversion_rate_chart);
        setControlsClickable(true);
    }

    @Override
    public boolean useDrawer() {
        // The drawer is enabled here; the toolbar menu icon toggles it through
        // DrawerToggleListener.
        return true;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.STATISTICS;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.statistics_main_title));
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_menu_white_24dp, new DrawerToggleListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupStateView();
        setupRefresh();
        setupFilter();
        prepareRequest();
        // This first load calls requestData directly, not through startLoading, so the charts are
        // not dimmed and the controls stay clickable.
        requestData();
    }

    @Override
    protected void initViews() {
        // The drawer is shown, with the statistics item marked in the navigation list.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.SHOWING);
        DrawerHelper.setupNavigationList(getNavigationView(), R.id.statistics);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If a pending request has a subscription, it is unsubscribed. An open filter popup is
        // dismissed too.
        if (statisticsRequest != null && statisticsRequest.getSubscription() != null)
            statisticsRequest.getSubscription().unsubscribe();
        if (filterPopup != null && filterPopup.isShowing()) filterPopup.dismiss();
    }
}
