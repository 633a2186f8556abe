/*
 * Shows the hotel dashboard: a collapsing header with the current hotel's name, image and star
 * rating above a column of cards fed by four network requests. onActivityCreated sets up the state
 * view, pull-to-refresh and cards, then builds the request observables for the session's current
 * hotel. fetchDataIfOnline subscribes to each of them with a success and an error action from this
 * package. The shown actions fill the cards and call onRequestCompleted, which counts answers.
 * When the count reaches requestCount, it binds the header, reveals and re-enables the cards and
 * stops the refresh. A change of current hotel rebuilds the requests, and onStop cancels the
 * running ones.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.hotel.HotelSummaryRequest;
import com.lornenia.extranet.android.rest.requests.reservations.FilteredReservationListRequest;
import com.lornenia.extranet.android.rest.requests.statistics.GetStatistics;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.scrollable.NestedScrollView;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.components.swiperefresh.CustomSwipeRefreshLayout;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;
import com.lornenia.extranet.android.view.fragments.dashboard.pageviews.PageviewsCard;
import com.lornenia.extranet.android.view.fragments.dashboard.reviews.ReviewsCard;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class DashboardFragment extends ToolbarFragment
        implements AppBarLayout.OnOffsetChangedListener {
    public static final String TAG =
            DashboardFragment.class.getSimpleName();
    /**
     * Stays true until the first full round of answers has been counted; while it is true, a
     * missing network shows the full error state instead of a snackbar.
     */
    private boolean initialLoad = true;

    /**
     * Set by onSwipeRefresh and cleared when a round ends or cannot start; the refresh indicator
     * is stopped at that moment.
     */
    boolean refreshing = false;

    Hotel hotel;

    /**
     * Id of the hotel the request observables were built for; onBringToFront compares it with the
     * session's current hotel to detect a hotel change.
     */
    private int hotelId;

    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout collapsingToolbar;

    CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The four observables are built in requestDashboardData and subscribed again on every fetch;
     * they are null until then, so fetchDataIfOnline must not run before it.
     */
    private rx.Observable statisticsSubscription;

    private rx.Observable updatesSubscription;

    private rx.Observable hotelSubscription;

    private rx.Observable happeningTodaySubscription;

    /**
     * Number of answers a round waits for; it is set only when the requests are actually
     * subscribed.
     */
    private int requestCount;

    /**
     * Answers counted in the current round; onSwipeRefresh resets it to zero before each fetch.
     */
    private int completedRequests;

    /**
     * Holds the live request subscriptions so they can be cancelled together.
     */
    private CompositeSubscription subscriptions;

    private NestedScrollView scrollView;

    /**
     * Card fields are package-private because the action classes in this package write
     * reservations into them.
     */
    PageviewsCard actionsCard;

    ReviewsCard statisticsCard;

    ReservationCard newsCard;
    ReservationCard updatesCard;
    ReservationCard happeningTodayCard;
    ReservationCard happeningLaterCard;

    MultiStateView multiStateView;

    private LinearLayout cardContainer;

    ImageView hotelImageView;

    private RatingBar hotelRatingBar;

    /**
     * Remembers whether the rating was last faded in, so a fade runs once per crossing of the
     * threshold and not on every offset change.
     */
    private boolean ratingVisible = true;

    private void setupMultiStateView() {
        multiStateView.setOnChangeViewStateListener(new DashboardStateListener(this));

        // Starts in LOADING; onRequestCompleted turns it into CONTENT once every answer is in.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    private void setupSwipeRefresh() {
        // Pull mode with a trigger distance of 30; RefreshableCheck decides whether a pull may
        // start, and SwipeRefreshListener handles the pull.
        swipeRefreshLayout.setTriggerDistance(
                30);

        swipeRefreshLayout.setRefreshMode(
                CustomSwipeRefreshLayout.REFRESH_MODE_PULL);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshListener(this));

        swipeRefreshLayout.setRefreshCheckHandler(
                new RefreshableCheck(this));
    }

    /**
     * Builds the four request observables for hotelId but does not subscribe to them, so nothing
     * happens until fetchDataIfOnline runs. Each request gets a new Handler bound to the calling
     * thread's looper.
     */
    private void requestDashboardData() {
        Bundle hotelSummaryParams = new Bundle();

        hotelSummaryParams.putString(
                "bundle_hotel_id",
                "o" + String.valueOf(hotelId));

        hotelSubscription =
                new HotelSummaryRequest().setParams(hotelSummaryParams).execute(new Handler());

        // One reservation query, filtered by today's ISO date, feeds both check-in cards;
        // HappeningTodaySuccessAction later splits it by check-in date.
        Bundle happeningTodayFilter = new Bundle();

        happeningTodayFilter.putInt("bundle_per_page", 99999);

        happeningTodayFilter.putString(
                "bundle_hotel_id",
                String.valueOf(hotelId));

        happeningTodayFilter.putString(
                "bundle_happen_at",
                DateUtils.today().toIsoDateString());

        happeningTodaySubscription =
                new FilteredReservationListRequest().setParams(happeningTodayFilter).execute(new Handler());

        // Reservations filtered with a last-updated-in-days value of 2; UpdatesSuccessAction
        // splits them between the news and updates cards.
        Bundle updatesFilter = new Bundle();

        updatesFilter.putInt(
                "bundle_per_page", 99999);

        updatesFilter.putString(
                "bundle_hotel_id",
                String.valueOf(hotelId));

        updatesFilter.putInt(
                "bundle_last_updated_in_days",
                2);

        updatesSubscription =
                new FilteredReservationListRequest().setParams(updatesFilter).execute(new Handler());

        // Daily page_views statistics between the start and end dates of the range that DateUtils
        // returns for period 4.
        List<String> metrics = new ArrayList<>();

        metrics.add(
                "page_views");

        GetStatistics.StatisticsModel model = new GetStatistics.StatisticsModel();

        model.setMetrics(metrics);

        model.setScale(
                "daily");

        android.support.v4.util.Pair<DayMonthYear, DayMonthYear> dateRange =
                DateUtils.getDateRangeForPeriod(
                        4);

        model.setStartDate(dateRange.first.toIsoDateString());

        model.setEndDate(dateRange.second.toIsoDateString());

        Bundle statisticsParams = new Bundle();

        statisticsParams.putString(
                "bundle_hotel_id",
                String.valueOf(hotelId));

        statisticsParams.putParcelable(
                "bundle_statistics_model",
                model);

        statisticsSubscription =
                new GetStatistics().setParams(statisticsParams).execute(new Handler());
    }

    /**
     * The cards are appended to the container in this order, which is their order on screen; each
     * starts transparent.
     */
    private void setupCards() {
        setupNewsCard();
        setupHappeningTodayCard();
        setupHappeningLaterCard();
        setupUpdatesCard();
        setupStatisticsCard();
        setupActionsCard();
    }

    /**
     * Starts one round. After an error, it first returns the state view to LOADING. With a
     * network, it disables the cards and subscribes to all four requests. Without one, it reports
     * the problem and ends any pull-to-refresh, since no answer will arrive to end it.
     */
    final void fetchDataIfOnline() {
        if (multiStateView.getViewState().equals(MultiStateView.ViewState.ERROR)) {
            refreshing = false;
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }

        if (NetworkUtils.isNetworkAvailable(getMainActivity())) {
            // The cards stay disabled until onRequestCompleted has counted every answer.
            setCardsEnabled(false);

            subscriptions.add(
                    hotelSubscription.subscribe(hotelSuccessAction(), hotelErrorAction()));

            subscriptions.add(
                    happeningTodaySubscription.subscribe(happeningTodaySuccessAction(), happeningTodayErrorAction()));

            subscriptions.add(
                    updatesSubscription.subscribe(updatesSuccessAction(), updatesErrorAction()));

            subscriptions.add(
                    statisticsSubscription.subscribe(statisticsSuccessAction(), statisticsErrorAction()));

            // One per request subscribed above
            requestCount = 4;
        } else {
            // Before the first completed round the whole screen shows the error state; after it,
            // the loaded cards stay on screen and a snackbar offers a delayed retry.
            if (initialLoad) {
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            } else {
                SnackbarBuilder.getInstance()
                        .make(getCoordinatorLayout(), getString(R.string.error_no_network), Snackbar.LENGTH_SHORT)
                        .setStyle(SnackbarStyle.NORMAL)
                        .setAction(getString(R.string.snackbar_retry_action_label), new DelayedReloadListener(this))
                        .show();
            }

            if (refreshing) {
                refreshing = false;

                swipeRefreshLayout.stopRefresh();
            }
        }
    }

    /**
     * Entry point for every round, whether it comes from the first load, a pull, a language change
     * or a hotel change; it resets the answer counter so the new round counts from zero.
     */
    final void onSwipeRefresh() {
        refreshing = true;

        completedRequests = 0;

        fetchDataIfOnline();
    }

    /**
     * Each shown success and error action in this package calls this, so a failed request still
     * counts. Example: with requestCount 4, the first three calls only increment the counter, and
     * the fourth binds the header and reveals the cards.
     */
    final void onRequestCompleted() {
        completedRequests++;

        // The dashboard is shown only once every request has answered
        if (completedRequests == requestCount) {
            if (initialLoad)
                initialLoad = false;

            bindHotelHeader();
            showCardView(happeningTodayCard);
            showCardView(happeningLaterCard);
            showCardView(newsCard);
            showCardView(updatesCard);
            showCardView(statisticsCard);
            showCardView(actionsCard);

            if (refreshing) {
                refreshing = false;

                swipeRefreshLayout.stopRefresh();
            }

            setCardsEnabled(true);

            // Only a LOADING state is switched to CONTENT; any other state is left as it is.
            if (multiStateView.getViewState() == MultiStateView.ViewState.LOADING) {
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

            trackScreenLoad();
        }
    }

    /**
     * Fills the header from the session's current hotel, not from the hotel field.
     */
    private void bindHotelHeader() {
        hotelImageView.setAlpha(1f);

        SessionPreferences session = ExtranetApplication.instance.getComponent();

        collapsingToolbar.setTitle(session.getCurrentHotel().getHotel().getName());

        // An empty image URL shows the placeholder directly instead of starting a Glide load.
        if (!session.getCurrentHotel().getHotel().getFirstImageUrl().isEmpty()) {
            Glide.with(getMainActivity())
                    .load(session.getCurrentHotel().getHotel().getFirstImageUrl())
                    .placeholder(R.drawable.hotel_img_placeholder)
                    .crossFade(750)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(hotelImageView);
        } else {
            hotelImageView.setImageResource(R.drawable.hotel_img_placeholder);
        }

        // Example: 3.5 stars gives a ceiling of 4, so four stars are drawn with 3.5 filled in
        // half-star steps; a value of zero or less hides the bar.
        if (session.getCurrentHotel().getHotel().getStars() > 0) {
            int stars = (int) Math.ceil(session.getCurrentHotel().getHotel().getStars());

            hotelRatingBar.setMax(stars);
            hotelRatingBar.setNumStars(stars);
            hotelRatingBar.setStepSize(0.5f);
            hotelRatingBar.setRating(session.getCurrentHotel().getHotel().getStars());
            hotelRatingBar.setVisibility(View.VISIBLE);
        } else {
            hotelRatingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Every request's success and error callbacks are small classes in this package that hold this
     * fragment.
     */
    private rx.functions.Action1<Hotel> hotelSuccessAction() {
        return new HotelSuccessAction(this);
    }

    private rx.functions.Action1<Throwable> hotelErrorAction() {
        return new HotelErrorAction(this);
    }

    /**
     * The cards built by this method and the next are both filled from the happening-today
     * request.
     */
    private void setupHappeningTodayCard() {
        happeningTodayCard = new CheckInCard(this, getContext());

        addCardView(happeningTodayCard);
    }

    private void setupHappeningLaterCard() {
        happeningLaterCard = new CheckOutCard(this, getContext());

        addCardView(happeningLaterCard);
    }

    private rx.functions.Action1<ReservationsList> happeningTodaySuccessAction() {
        return new HappeningTodaySuccessAction(this);
    }

    private rx.functions.Action1<Throwable> happeningTodayErrorAction() {
        return new HappeningTodayErrorAction(this);
    }

    /**
     * The news and updates cards are both filled from the updates request.
     */
    private void setupNewsCard() {
        newsCard = new NewsCardAdapter(this, getContext());

        addCardView(newsCard);
    }

    private void setupUpdatesCard() {
        updatesCard = new UpdatesCardAdapter(this, getContext());

        addCardView(updatesCard);
    }

    private rx.functions.Action1<ReservationsList> updatesSuccessAction() {
        return new UpdatesSuccessAction(this);
    }

    private rx.functions.Action1<Throwable> updatesErrorAction() {
        return new UpdatesErrorAction(this);
    }

    private void setupStatisticsCard() {
        statisticsCard = new ReviewsCard(getMainActivity());

        addCardView(statisticsCard);
    }

    private void setupActionsCard() {
        // The card's click listener opens the statistics screen.
        actionsCard = new PageviewsCard(getMainActivity(), new OpenSupportClickListener(this));

        addCardView(actionsCard);
    }

    private rx.functions.Action1<Statistics> statisticsSuccessAction() {
        return new PageviewsSuccessHandler(this);
    }

    private rx.functions.Action1<Throwable> statisticsErrorAction() {
        return new PageviewsErrorHandler(this);
    }

    /**
     * Cards are added at alpha 0 and made visible only by showCardView after a full round, so they
     * do not show before their data.
     */
    private void addCardView(View cardView) {
        cardView.setAlpha(0);

        cardContainer.addView(cardView);
    }

    /**
     * Needs setupCards to have run, because every card field is null before that.
     */
    private void setCardsEnabled(boolean enabled) {
        happeningTodayCard.setEnabled(enabled);

        happeningLaterCard.setEnabled(enabled);

        newsCard.setEnabled(enabled);

        updatesCard.setEnabled(enabled);

        statisticsCard.setEnabled(enabled);

        actionsCard.setEnabled(enabled);
    }

    private void showCardView(View cardView) {
        cardView.setAlpha(1);
    }

    /**
     * unsubscribe closes the container for good: in RxJava any subscription added to it later is
     * unsubscribed at once, so a new CompositeSubscription must replace it before the next fetch.
     */
    private void cancelRequests() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    // The rating fades out once the app bar is collapsed by 30% or more
    private void updateRatingVisibility(float validPercentage) {
        if (validPercentage >= 0.3f) {
            if (ratingVisible) {
                fadeView(hotelRatingBar, 200, View.INVISIBLE);

                ratingVisible = false;
            }
        } else {
            if (!ratingVisible) {
                fadeView(hotelRatingBar, 200, View.VISIBLE);

                ratingVisible = true;
            }
        }
    }

    /**
     * Animates alpha only. The visibility argument picks fade-in or fade-out, and setFillAfter
     * keeps the final alpha, but the view's visibility property is never set.
     */
    public static void fadeView(View view, long duration, int visibility) {
        AlphaAnimation animation;

        if (visibility == View.VISIBLE) {
            animation = new AlphaAnimation(0f, 1f);
        } else {
            animation = new AlphaAnimation(1f, 0f);
        }

        animation.setDuration(duration);

        animation.setFillAfter(true);

        view.startAnimation(animation);
    }

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();

        // Reapplies the drawer setup, resets the pull indicator and starts a new round with the
        // existing requests.
        initViews();

        swipeRefreshLayout.resetRefresh();

        onSwipeRefresh();
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();

        // A deep link may have made another hotel current while this screen was behind.
        if (hotelId != ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId()) {
            // Result code 1 takes the hotel-change path of onRefreshRequested.
            onRefreshRequested(1, null);
        } else {
            initToolbar();
        }
    }

    @Override
    protected void onRefreshRequested(int resultCode, Bundle params) {
        super.onRefreshRequested(resultCode, params);

        switch (resultCode) {
            // Re-reads the hotel id, cancels the running requests and rebuilds the requests and
            // their container, because the old requests carry the previous id, then fetches them.
            case 1:
                initToolbar();

                hotelId = ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId();

                cancelRequests();
                subscriptions = new CompositeSubscription();

                requestDashboardData();

                swipeRefreshLayout.resetRefresh();

                // Expands the header and scrolls to the top so the new hotel's dashboard is shown
                // from its start.
                appBarLayout.setExpanded(true);

                scrollView.smoothScrollTo(0, 0);

                onSwipeRefresh();

                break;

            // Code 2 refetches with the existing requests for the same hotel.
            case 2:
                swipeRefreshLayout.resetRefresh();

                onSwipeRefresh();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hotelId and the subscription container are set here, before onActivityCreated builds the
        // requests and subscribes to them.
        hotelId = ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId();

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only while content is shown and the app bar is fully
        // expanded, which is offset 0.
        if (multiStateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
            swipeRefreshLayout.setEnabled(verticalOffset == 0);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

        // The offset runs from 0 when expanded to minus the total scroll range when collapsed.
        // Example: a range of 400 and an offset of -120 give 0.3, which fades the rating out.
        int totalRange = appBarLayout.getTotalScrollRange();

        float dragPercent = (float) Math.abs(verticalOffset) / totalRange;

        updateRatingVisibility(dragPercent);
    }

    @Override
    protected void bindViews(View view) {
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);

        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);

        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white100));

        SessionPreferences session = ExtranetApplication.instance.getComponent();

        // The title is set from the session here and set again by bindHotelHeader after each
        // completed round.
        collapsingToolbar.setTitle(session.getCurrentHotel().getHotel().getName());

        multiStateView = (MultiStateView) view.findViewById(R.id.multistateview);

        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);

        swipeRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(R.id.swipelayout);

        cardContainer = (LinearLayout) view.findViewById(R.id.dashboard_container);

        hotelImageView = (ImageView) view.findViewById(R.id.home_hotel_image);

        hotelRatingBar = (RatingBar) view.findViewById(R.id.home_hotel_rating);
    }

    @Override
    public void showError(Throwable error, ActionListener listener) {
        // Only an ExtranetServerException with status code 419 is handled: it cancels every
        // running request and passes the error to showPendingError. Any other error gets no
        // message from this method.
        if (error != null
                && error instanceof ExtranetServerException
                && (((ExtranetServerException) error).getStatusCode() == 419)) {
            cancelRequests();

            showPendingError(error);
        }
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.DASHBOARD;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);

        // The menu icon toggles the drawer through a debounced listener.
        ToolbarHelper.setNavigationIcon(getToolbar(),
                R.drawable.ic_menu_white_24dp, new DrawerToggleClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: the cards must exist before setCardsEnabled and the actions touch
        // them, and the observables must be built before fetchDataIfOnline subscribes to them.
        setupMultiStateView();

        setupSwipeRefresh();

        setupCards();

        requestDashboardData();

        onSwipeRefresh();
    }

    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(),
                com.lornenia.extranet.android.view.components.ui.DrawerHelper.DrawerLockMode.SHOWING);

        DrawerHelper.setupNavigationList(getNavigationView(), R.id.dashboard);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The offset listener is added only while the fragment is resumed and is removed again in
        // onPause.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels the running requests and keeps the container for the fetches after a restart.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
