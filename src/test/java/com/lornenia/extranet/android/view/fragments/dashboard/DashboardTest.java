/*
 * Robolectric tests that sign in with the shared AppTest helpers and then drive the dashboard
 * fragment for hotel 101. They cover the cards, opening statistics from the page-views card, an
 * offline first load and pull, a pull after the activity cycles through the background, and a
 * confirmed reservation reloading the news card. The tests treat the news card reaching full alpha
 * as the sign that the cards have loaded. Back navigation is checked with assertSame, so the same
 * fragment instance must still be shown after each detour.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.RatingBar;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationDetailFragment;
import com.lornenia.extranet.android.view.fragments.statistics.StatisticsFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The dashboard of the current hotel; the refresh broadcast of a status change reaches it. */
public class DashboardTest extends AppTest {

    /**
     * The wait lambdas read this field rather than a local, so it must hold the fragment that is
     * on top after sign-in or relaunch.
     */
    private DashboardFragment dashboard;

    /**
     * Takes the fragment on top after signIn as the dashboard and waits for the news card's alpha
     * to reach 1; the cast fails if sign-in lands on another screen.
     */
    private DashboardFragment signInToDashboard() {
        signIn();
        dashboard = (DashboardFragment) currentFragment();
        waitFor("the dashboard cards", () -> dashboard.newsCard.getAlpha() == 1f);
        return dashboard;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured at its size, as the card's header layout needs
    public void showsTheCurrentHotelsCardsAndPageViewsOpenTheStatistics() {
        signInToDashboard();

        // Title and star rating come from the current hotel, 101.
        assertEquals("Casa do Rio Lisboa", ((CollapsingToolbarLayout) view(R.id.collapsing_toolbar)).getTitle());
        assertEquals(4f, ((RatingBar) view(R.id.home_hotel_rating)).getRating(), 0f);
        // Hotel 101: two arrivals and one departure today, two new (open) reservations; the updates card shows three of more.
        assertTrue(shownText(dashboard.happeningTodayCard).startsWith("Check-ins today|"));
        // Layout check: the rows start at or below the bottom of the header title, so the header
        // does not cover the first row.
        assertTrue(dashboard.happeningTodayCard.contentContainer.getTop()
                >= dashboard.happeningTodayCard.findViewById(R.id.card_header_title).getBottom());
        assertEquals(2, dashboard.happeningTodayCard.contentContainer.getChildCount());
        assertTrue(shownText(dashboard.happeningLaterCard).contains("|Twin room|"));
        assertEquals(1, dashboard.happeningLaterCard.contentContainer.getChildCount());
        assertEquals(2, dashboard.newsCard.contentContainer.getChildCount());
        assertEquals(3, dashboard.updatesCard.contentContainer.getChildCount());
        // Unlike the statistics and actions cards, the news card shows no action button here.
        assertFalse(dashboard.newsCard.findViewById(R.id.card_action_btn).isShown());
        assertTrue(shownText(dashboard.statisticsCard).contains("|7.3/10|See more|"));
        // The page-view count may be any run of digits; each shown text ends with '|' in the
        // joined form that shownText returns.
        assertTrue(shownText(dashboard.actionsCard).matches("Page views\\|Last month\\|\\d+\\|See more\\|"));
        // A zero width would mean the header's sub-message collapsed.
        assertTrue(dashboard.actionsCard.findViewById(R.id.card_header_sub_msg).getWidth() > 0);
        assertTrue(dashboard.actionsCard.contentContainer.getTop()
                >= dashboard.actionsCard.findViewById(R.id.card_header_subtitle).getBottom());

        // The page-views card's button opens statistics; going back must restore this same
        // dashboard instance, not a new one.
        dashboard.actionsCard.findViewById(R.id.card_action_btn).performClick();
        idle(500);
        assertTrue(currentFragment() instanceof StatisticsFragment);
        activity.onBackPressed();
        idle(500);
        assertSame(dashboard, currentFragment());
    }

    @Test
    public void offlineTheFirstLoadShowsTheErrorAndRetryLoadsWhileAPullOnlyOffersARetry() {
        // The active network's info is kept so that its status can be switched on the shadow
        // below.
        ConnectivityManager connectivity = (ConnectivityManager) ExtranetApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        signIn();
        // The app is started again offline, as after a restart without a network.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        // The relaunch after the sign-in above makes the dashboard's first load run while offline,
        // which must end in the ERROR state.
        launch(null);
        dashboard = (DashboardFragment) currentFragment();
        assertEquals(MultiStateView.ViewState.ERROR, dashboard.multiStateView.getViewState());

        // Back online, the retry must reload and replace the error view with the content.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        tap(R.id.retry_btn);
        waitFor("the dashboard cards", () -> dashboard.newsCard.getAlpha() == 1f);
        assertEquals(MultiStateView.ViewState.CONTENT, dashboard.multiStateView.getViewState());

        // Once content is shown, a failed pull keeps it: only a no-network snackbar appears, and
        // the spinner stops.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        pullToRefresh(R.id.swipelayout);
        idle(500);
        assertEquals(activity.getString(R.string.error_no_network), snackbarText());
        assertEquals(MultiStateView.ViewState.CONTENT, dashboard.multiStateView.getViewState());
        assertFalse(dashboard.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aPullAfterTheAppWasInTheBackgroundLoadsAgain() {
        signInToDashboard();
        // Pause, stop, restart, start and resume in that order, as when the app comes back from
        // the background.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle(500);

        // Passes only if the spinner stops after the pull, that is, if the reload still completes
        // after the resume.
        pullToRefresh(R.id.swipelayout);
        waitFor("the pull to end", () -> !dashboard.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void confirmingANewReservationRefreshesTheDashboardBehind() {
        signInToDashboard();
        // The first news row opens its reservation detail on top of the dashboard.
        dashboard.newsCard.contentContainer.getChildAt(0).performClick();
        idle(500);
        assertTrue(currentFragment() instanceof ReservationDetailFragment);

        click(R.id.reservation_detail_confirm);
        // Confirming makes the dashboard behind reload while it is not on top, so the news card
        // goes from two rows to one.
        waitFor("the dashboard to reload", () -> dashboard.newsCard.contentContainer.getChildCount() == 1);
        activity.onBackPressed();
        idle(500);
        assertSame(dashboard, currentFragment());
        // The confirmed double-room booking no longer appears among the news.
        assertFalse(shownText(dashboard.newsCard).contains("Double room"));
    }
}
