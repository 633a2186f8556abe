/*
 * Robolectric tests of the reservation screens against the in-process ExtranetServer: the pending
 * tab, search by name or by dates, the dashboard's see-more lists, and the status actions on the
 * detail screen, checked against the fields the server stores. Helpers reach screens through the
 * drawer, tab positions and dashboard cards, and wait for lists and snackbars before asserting.
 * addArrivalsToday rewrites the seed and restarts the server on a new port, so it has to run
 * before signIn. The reservations field is set by tab and read again when a test comes back from a
 * detail screen.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.RestContract;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.fragments.dashboard.happeningtoday.HappeningTodayFragment;
import com.lornenia.extranet.android.view.fragments.reservations.search.SearchResultsFragment;
import com.lornenia.extranet.android.view.fragments.updates.NewsAndUpdatesFragment;
import com.lornenia.extranet.server.ExtranetServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

/** The reservations screens, their search and the status actions, against the in-process server. */
public class ReservationsTest extends AppTest {

    /**
     * Set on each tab call and read later to find the pending page after going back from a detail
     * screen.
     */
    private ReservationsFragment reservations;

    /** Taps the clickable row that shows the text, in the screen on top. */
    private void tapRow(String text) {
        waitFor(text, () -> withText(currentFragment().getView(), text) != null);
        View row = withText(currentFragment().getView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle(1000);
    }

    private void waitForSnackbar(String text) {
        waitFor("the message " + text, () -> snackbarText() != null && snackbarText().contains(text));
    }

    /** The list shown under the given fragment, once its first page has arrived. */
    private RecyclerView list(Fragment fragment) {
        RecyclerView recycler = (RecyclerView) fragment.getView().findViewById(R.id.content_recycler_view);
        // Position 0 is a header row, so more than one item and more than one child means that at
        // least one reservation row is bound.
        waitFor("the reservations list", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 1
                && recycler.getChildCount() > 1);
        idle(1000);
        return recycler;
    }

    private Fragment tab(int position) {
        reservations = (ReservationsFragment) openFromDrawer(R.id.reservations);
        TabLayout tabs = (TabLayout) reservations.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        idle(1000);
        // FragmentPagerAdapter tags its pages 'android:switcher:<pager id>:<position>', so the
        // page fragment is looked up by that tag.
        return reservations.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Searches by guest name or booking id from the search tab; returns the results screen. */
    private SearchResultsFragment searchFor(String text) {
        // Tab 1 is the search tab; its name-or-id card opens the text search form.
        tab(1).getView().findViewById(R.id.search_reservations_name_or_id_card).performClick();
        type(R.id.search_input_edit_text, text);
        click(R.id.search_btn);
        return (SearchResultsFragment) currentFragment();
    }

    /** Taps "see more" on the dashboard card with this title, once the card has its reservations. */
    private void seeMore(int titleId) {
        ViewGroup cards = view(R.id.dashboard_container);
        String title = activity.getString(titleId);
        waitFor("the card " + title, () -> card(cards, title) != null && card(cards, title).findViewById(R.id.card_action_btn).isShown());
        card(cards, title).findViewById(R.id.card_action_btn).performClick();
        idle(1000);
    }

    private View card(ViewGroup cards, String title) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            // A card matches when any of its descendants shows the title.
            if (withText(cards.getChildAt(i), title) != null) return cards.getChildAt(i);
        }
        return null;
    }

    /** Picks a day in the date picker the search screen opened. */
    private void pick(LocalDate day) {
        // The search screen shows its date picker as a dialog fragment tagged 'DatePicker'.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
    }

    /** The texts of the drawer's reservations row: its title and badge. */
    private String reservationsDrawerRow() {
        ListView drawer = view(R.id.navigation_view_list);
        // Position 2 of the drawer adapter is the reservations row; a fresh row view is built from
        // the adapter, not read from the screen.
        return shownText(drawer.getAdapter().getView(2, null, drawer));
    }

    private int pendingCounter() {
        // The pending counter held by the session's current hotel, which changes after a
        // successful status action.
        return ExtranetApplication.instance.getComponent().getCurrentHotel().getCounters().getReservationsCounter();
    }

    /** Signs in and opens the detail of the first pending reservation (Anna Smith's, AB12CD34). */
    private ReservationDetailFragment openFirstPending() {
        signIn();
        // Child 1, because child 0 is the list header.
        list(tab(0)).getChildAt(1).performClick();
        idle(1000);
        return (ReservationDetailFragment) currentFragment();
    }

    /** Signs in and opens the detail of the reservation at this row of a dashboard card. */
    private ReservationDetailFragment openFromCard(int titleId, int row) {
        signIn();
        ViewGroup cards = view(R.id.dashboard_container);
        String title = activity.getString(titleId);
        waitFor("the card " + title, () -> card(cards, title) != null
                && ((ViewGroup) card(cards, title).findViewById(R.id.card_actual_content_container)).getChildCount() > row);
        ((ViewGroup) card(cards, title).findViewById(R.id.card_actual_content_container)).getChildAt(row).performClick();
        idle(1000);
        return (ReservationDetailFragment) currentFragment();
    }

    /** Restarts the server with two more reservations of hotel 101 arriving today: four make the card offer "see more". */
    private void addArrivalsToday() throws IOException {
        // Reads stubs/extranet-seed.json relative to the working directory and copies the first
        // hotel's reservation at index 3 twice.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/extranet-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray bookings = seed.getAsJsonArray("hotels").get(0).getAsJsonObject().getAsJsonArray("reservations");
        for (String guest : new String[] {"Ines Costa", "Tom Hardy"}) {
            JsonObject copy = bookings.get(3).getAsJsonObject().deepCopy();
            // The hash is the guest's first three letters in upper case plus '00'; Tom Hardy gives
            // TOM00, which the detail view later shows.
            copy.addProperty("hash", guest.substring(0, 3).toUpperCase() + "00");
            copy.getAsJsonObject("booker").addProperty("full_name", guest);
            bookings.add(copy);
        }
        Path file = Files.createTempFile("extranet-seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads its seed path from this property while starting; start(0) returns the
        // port it uses, which is kept in port.
        System.setProperty("extranet.seed", file.toString());
        try {
            port = ExtranetServer.start(0);
        } finally {
            // The property and the temporary file are removed even if start fails, so later server
            // starts do not pick up this seed.
            System.clearProperty("extranet.seed");
            Files.delete(file);
        }
        // The REST client must follow the server to its new port before the app signs in.
        RestContract.init(ExtranetApplication.instance, "http://127.0.0.1:" + port, null);
    }

    @Test
    public void pendingReservationsListTheOpenOnesWithTheirCount() {
        signIn();
        RecyclerView recycler = list(tab(0));

        // Four items: the header and three pending reservations; the header shows the count 3 with
        // the new label.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals("To be confirmed|3" + activity.getString(R.string.reservations_new_label) + "|", shownText(recycler.getChildAt(0)));
        assertTrue(shownText(recycler.getChildAt(1)).startsWith("Anna Smith|New|"));
        // The booker's name must fit on one line.
        assertEquals(1, ((TextView) recycler.getChildAt(1).findViewById(R.id.list_reservations_card_booker_name)).getLineCount());
        // The adapter's items include the header at index 0, so index 3 is the third reservation.
        assertEquals("Kenji Watanabe", ((ReservationListAdapter) recycler.getAdapter()).getItems().get(3).getBooker().getFullName());
        assertEquals(3, pendingCounter());
        // The drawer's badge shows the same count, 3, as the hotel's counter.
        assertEquals("Reservations|3|", reservationsDrawerRow());
    }

    @Test
    public void offlineThePendingListOffersToRetry() {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The device is offline before the tab opens, so the tab's first load shows the
        // no-connection text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Fragment pending = tab(0);
        waitFor("the offline state", () -> withText(pending.getView(), activity.getString(R.string.no_connection_available)) != null);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(R.id.retry_btn);
        // The retry reloads the same page fragment, which then holds the header and three rows.
        assertEquals(4, list(pending).getAdapter().getItemCount());
    }

    @Test
    public void searchByGuestNameListsTheMatchingReservations() {
        signIn();
        RecyclerView recycler = list(searchFor("smith"));
        // Two items: a header whose count is 1, and Anna Smith's row.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertTrue(shownText(recycler.getChildAt(0)).contains("|1|"));
        assertTrue(shownText(recycler.getChildAt(1)).startsWith("Anna Smith|"));
    }

    @Test
    public void searchByDatesPagesThroughTheCheckInsOfTheRange() {
        signIn();
        tab(1);
        click(R.id.search_from_input);
        // A range from 20 days back to 30 days ahead; the header counts 13 check-ins, but the
        // first page brings only five rows after the header.
        pick(LocalDate.now().minusDays(20));
        click(R.id.search_until_input);
        pick(LocalDate.now().plusDays(30));
        click(R.id.search_btn);

        Fragment results = currentFragment();
        RecyclerView recycler = list(results);
        ReservationListAdapter adapter = (ReservationListAdapter) recycler.getAdapter();
        assertEquals(6, adapter.getItemCount());
        assertTrue(shownText(recycler.getChildAt(0)).contains("|13|"));
        assertEquals("Jonas Berg", adapter.getItems().get(1).getBooker().getFullName());
        for (int rows : new int[] {11, 14}) {
            // Each large scroll reaches the end and must bring the next page, with its last item
            // present: 6, then 11, then 14 items, that is, pages of 5, 5 and 3.
            recycler.scrollBy(0, 10000);
            waitFor(rows + " rows", () -> adapter.getItemCount() == rows && adapter.getItems().get(rows - 1) != null);
        }
        assertEquals("Acme Travel Desk", adapter.getItems().get(13).getBooker().getFullName());

        View fab = results.getView().findViewById(R.id.reservations_fab);
        // After the scrolling the scroll-to-top button appears, and tapping it brings position 0
        // back into view.
        waitFor("the scroll-to-top button", fab::isShown);
        fab.performClick();
        idle(1000);
        assertEquals(0, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aSearchWithoutMatchesSaysSo() {
        signIn();
        View results = searchFor("Nobody").getView();
        waitFor("the empty state", () -> withText(results, activity.getString(R.string.reservations_search_no_results)) != null);
        // No match is an empty state rather than an error, so no retry button is shown.
        assertFalse(results.findViewById(R.id.retry_btn).isShown());
    }

    @Test
    public void searchFormRefusesIncompleteCriteria() {
        signIn();
        Fragment search = tab(1);
        // Refusals in order: an empty form, fewer than three characters, the until date before a
        // from date, a missing from date, then a missing until date; each gives its snackbar, and
        // the screen stays on the reservations fragment.
        click(R.id.search_btn);
        waitForSnackbar(activity.getString(R.string.reservations_all_error_fill_form));

        search.getView().findViewById(R.id.search_reservations_name_or_id_card).performClick();
        type(R.id.search_input_edit_text, "ab");
        idle(1000);
        click(R.id.search_btn);
        waitForSnackbar(activity.getString(R.string.reservations_all_error_at_least_3_characters));

        click(R.id.search_until_input);
        waitForSnackbar(activity.getString(R.string.reservations_all_error_select_from_date_first));
        idle(1000);
        click(R.id.search_btn);
        waitForSnackbar(activity.getString(R.string.reservations_all_error_from_missing));

        click(R.id.search_from_input);
        pick(LocalDate.now());
        click(R.id.search_btn);
        waitForSnackbar(activity.getString(R.string.reservations_all_error_until_missing));
        assertTrue(currentFragment() instanceof ReservationsFragment);
    }

    @Test
    public void todaysArrivalsAndDeparturesOpenFromTheDashboard() throws IOException {
        // Must come before signIn so that the app signs in against the restarted server and its
        // four arrivals.
        addArrivalsToday();
        signIn();
        seeMore(R.string.happening_today_checkin_title);
        assertTrue(currentFragment() instanceof HappeningTodayFragment);
        waitFor("today's reservations", () -> withText(currentFragment().getView(), "Emma Johnson") != null);

        String shown = shownText(currentFragment().getView());
        // Each guest is placed by its index in the joined text: the arrivals fall between the
        // arriving and leaving headings, and Emma Johnson comes after the leaving heading.
        int arriving = shown.indexOf(activity.getString(R.string.happening_today_arriving));
        int leaving = shown.indexOf(activity.getString(R.string.happening_today_leaving));
        for (String guest : new String[] {"Maria Garcia", "Lukas Bauer", "Ines Costa", "Tom Hardy"}) {
            assertTrue(guest, arriving < shown.indexOf(guest) && shown.indexOf(guest) < leaving);
        }
        assertTrue(leaving < shown.indexOf("Emma Johnson"));

        tapRow("Tom Hardy");
        // The detail shows the hash that addArrivalsToday built for Tom Hardy.
        assertTrue(shownText(currentFragment().getView()).contains("|TOM00|"));
    }

    @Test
    public void recentUpdatesOpenFromTheDashboardByState() {
        signIn();
        seeMore(R.string.updates_title);
        assertTrue(currentFragment() instanceof NewsAndUpdatesFragment);
        waitFor("the updates", () -> withText(currentFragment().getView(), "Noah Wilson") != null);

        String shown = shownText(currentFragment().getView());
        // The updates appear in the order Sofia Rossi, Olivia Brown, Chloé Dubois, and the pending
        // Anna Smith is not among them.
        assertTrue(shown.indexOf("Sofia Rossi") < shown.indexOf("Olivia Brown"));
        assertTrue(shown.indexOf("Olivia Brown") < shown.indexOf("Chloé Dubois"));
        assertFalse(shown.contains("Anna Smith"));
    }

    @Test
    public void confirmingAPendingReservationConfirmsItOnTheServer() {
        ReservationDetailFragment detail = openFirstPending();
        String shown = shownText(detail.getView());
        // Anna Smith's booking AB12CD34 at 198 EUR; this pending detail offers decline but no
        // check-in.
        assertTrue(shown.contains("|AB12CD34|") && shown.contains("|Anna Smith|") && shown.contains("|198 EUR|"));
        assertTrue(view(R.id.reservation_detail_decline).isShown());
        assertFalse(view(R.id.reservation_detail_checkin).isShown());

        click(R.id.reservation_detail_confirm);
        waitForSnackbar(activity.getString(R.string.reservation_detail_action_confirm_msg));
        // The server stores the status 'ok', the pending counter drops from 3 to 2, and the action
        // buttons hide.
        assertEquals("ok", ExtranetServer.reservation(101, "AB12CD34", "status"));
        assertEquals(2, pendingCounter());
        assertFalse(view(R.id.reservation_detail_buttons).isShown());
        assertTrue(shownText(detail.getView()).contains("|Confirmed|"));

        activity.onBackPressed();
        idle(1000);
        assertEquals("Reservations|2|", reservationsDrawerRow());
        // Back on the reservations screen, the pending page reloads to the header plus two rows,
        // with Pierre Martin now first.
        RecyclerView pending = list(reservations.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0"));
        assertEquals(3, pending.getAdapter().getItemCount());
        assertTrue(shownText(pending.getChildAt(1)).startsWith("Pierre Martin|"));
    }

    @Test
    public void decliningAPendingReservationCancelsIt() {
        openFirstPending();
        click(R.id.reservation_detail_decline);
        waitForSnackbar(activity.getString(R.string.reservation_detail_action_declined_msg));
        // Declining stores the status 'cancelled'.
        assertEquals("cancelled", ExtranetServer.reservation(101, "AB12CD34", "status"));
    }

    @Test
    public void checkingInAGuestRecordsTheArrival() {
        openFromCard(R.string.happening_today_checkin_title, 0);
        assertFalse(view(R.id.reservation_detail_confirm).isShown());
        click(R.id.reservation_detail_checkin);
        waitForSnackbar(activity.getString(R.string.reservation_detail_action_checkin_confirm_msg));
        // Check-in stores the arrival 'show' on the server.
        assertEquals("show", ExtranetServer.reservation(101, "NP34QR56", "arrival"));
    }

    @Test
    public void noShowOnTheCheckInDayIsAskedFirst() {
        openFromCard(R.string.happening_today_checkin_title, 1);
        click(R.id.reservation_detail_no_show);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The arrival stays unset, null, until the dialog is accepted.
        assertNull(ExtranetServer.reservation(101, "ST78UV90", "arrival"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForSnackbar(activity.getString(R.string.reservation_detail_action_no_show_msg));
        assertEquals("no_show", ExtranetServer.reservation(101, "ST78UV90", "arrival"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noShowAfterTheCheckInDayIsSentAtOnce() {
        // A second user whose hotel 103 has a reservation, found by searching 'Petit', that is
        // past its check-in day.
        signIn("marc.lefevre@example.com", "Motdepasse1");
        list(searchFor("Petit")).getChildAt(1).performClick();
        idle(1000);
        click(R.id.reservation_detail_no_show);
        waitForSnackbar(activity.getString(R.string.reservation_detail_action_no_show_msg));
        // The no-show is sent without an AlertDialog asking first.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("no_show", ExtranetServer.reservation(103, "LY33BB44", "arrival"));
    }

    @Test
    public void anActionTheStatusRefusesShowsTheServersError() {
        openFromCard(R.string.happening_today_checkout_title, 0);
        click(R.id.reservation_detail_checkin);
        waitForSnackbar("Arrival can only be recorded once, for a confirmed reservation");
        // Row 0 of today's check-outs already has the arrival 'show', so the server refuses a
        // second check-in; its message appears, the arrival and the counter stay the same, and the
        // buttons remain shown.
        assertEquals("show", ExtranetServer.reservation(101, "WX12YZ34", "arrival"));
        assertEquals(3, pendingCounter());
        assertTrue(view(R.id.reservation_detail_buttons).isShown());
    }

    @Test
    public void theSpecialRequestOpensInAPopup() {
        openFirstPending();
        tapRow("Late arrival, around 23:00");
        // Tapping the request row starts SpecialRequestPopupActivity; building that activity from
        // the started intent must show the request text.
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialRequestPopupActivity.class.getName(), popup.getComponent().getClassName());

        SpecialRequestPopupActivity shownPopup = Robolectric.buildActivity(SpecialRequestPopupActivity.class, popup).setup().get();
        assertEquals("Late arrival, around 23:00", ((TextView) shownPopup.findViewById(R.id.special_request)).getText().toString());
    }
}
