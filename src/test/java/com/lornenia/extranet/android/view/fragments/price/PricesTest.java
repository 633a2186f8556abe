/*
 * Robolectric tests of the price screens against the in-process ExtranetServer: the rate-plan list
 * after a failed load, a plan's daily prices, the keypad dialog for one day's price, the bulk
 * update form and the keypad's rules. Private helpers walk view trees recursively. all collects
 * views by id, texts gathers the shown texts, and inFragment prefers a shown match in the fragment
 * over one in the decor view. press, pick, setDate, keys and save drive the controls and idle
 * after each step. Expected values are read back with ExtranetServer.ratePrice, so the assertions
 * compare what the app shows or sent with the price the server stores.
 */
package com.lornenia.extranet.android.view.fragments.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.RestContract;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkUpdateFragment;
import com.lornenia.extranet.android.view.fragments.price.daily.RateDetailFragment;
import com.lornenia.extranet.android.view.fragments.price.selection.RoomPriceSelectionFragment;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Rate plans, a plan's daily prices, one day's price and bulk prices, against the replacement server. */
public class PricesTest extends AppTest {

    @Test
    public void listsRatePlansWithAmenitiesAndOccupanciesAfterALoadError() throws Exception {
        signIn();
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves a port
        // with nothing listening, so requests to it fail.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the REST client at the closed port so the first load of the plan list fails.
        RestContract.init(ExtranetApplication.instance, "http://127.0.0.1:" + closedPort, null);
        assertTrue(openFromDrawer(R.id.price) instanceof RoomPriceSelectionFragment);
        waitFor("the error state", () -> shown(activity.getString(R.string.error_request_default)));
        // The add button stays hidden while no plans are shown.
        assertTrue(!inFragment(R.id.fab).isShown());

        // Switches back to the real server port; the snackbar's action then retries the load.
        RestContract.init(ExtranetApplication.instance, "http://127.0.0.1:" + port, null);
        press(R.id.snackbar_action);
        waitFor("the rate plans", () -> shown("Double room"));
        List<String> texts = texts(currentFragment().getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Standard rate", "Breakfast", "Free cancellation", "Non-refundable rate", "No cancellation")));
        // The first plan's occupancy container has two children, the one-guest and two-guest rows
        // that openCalendar indexes as 0 and 1.
        View firstPlan = all(currentFragment().getView(), R.id.price_occupancy_container).get(0);
        assertEquals(2, ((ViewGroup) firstPlan).getChildCount());
        assertTrue(inFragment(R.id.fab).isShown());
    }

    @Test
    public void showsThePlansDailyPrices() {
        openCalendar(0);
        // The title is the occupancy label followed by the guest count, which is 1 for row 0.
        assertEquals(activity.getString(R.string.price_occupancy) + 1, toolbar().getTitle().toString());
        // This month's page starts today; each row shows the day's price that the server holds (seeded ones differ).
        ViewGroup thisMonth = (ViewGroup) all(currentFragment().getView(), R.id.recycler_view).get(0);
        assertTrue(thisMonth.getChildCount() > 0);
        // Row i is today plus i days; for example, row 2 is the day after tomorrow, and its text
        // must match price() applied to the server's value.
        for (int i = 0; i < thisMonth.getChildCount(); i++) {
            View row = thisMonth.getChildAt(i);
            LocalDate day = LocalDate.now().plusDays(i);
            assertEquals(String.valueOf(day.getDayOfMonth()), ((TextView) row.findViewById(R.id.day)).getText().toString());
            assertEquals(price(ExtranetServer.ratePrice(101, "DBL-STD", 1, day)), ((TextView) row.findViewById(R.id.price)).getText().toString());
        }
    }

    @Test
    public void quickUpdatesOneDaysPrice() {
        openCalendar(0);
        // Index 1 among the price views is tomorrow's row; its parent row takes the click.
        TextView tomorrow = (TextView) all(currentFragment().getView(), R.id.price).get(1);
        ((View) tomorrow.getParent()).performClick();
        idle(500);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertEquals("85", valueOf(keypad));
        // Two backspaces clear '85' one character at a time, then 120.5 is typed: '85', '8', '',
        // '120.5'.
        keys(keypad, "<", "<", "1", "2", "0", ".", "5");
        keypad.findViewById(R.id.completed_btn).performClick();
        // Waits until the server holds 120.5; the day after still reads 85, so only the tapped day
        // changed.
        waitFor("the update", () -> ExtranetServer.ratePrice(101, "DBL-STD", 1, LocalDate.now().plusDays(1)) == 120.5);
        waitFor("the confirmation", () -> shown(activity.getString(R.string.price_updated_msg)));
        assertEquals("120.5 EUR", tomorrow.getText().toString());
        assertEquals(85.0, ExtranetServer.ratePrice(101, "DBL-STD", 1, LocalDate.now().plusDays(2)), 0);
    }

    /** On a French device numbers take a decimal comma: the keypad still shows a price with the point it reads. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void inFrenchTheKeypadTakesAPriceWithDecimals() {
        // Row 2 is one guest of DBL-NR.
        openCalendar(2);
        ((View) all(currentFragment().getView(), R.id.price).get(1).getParent()).performClick();
        idle(500);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertEquals("76.5", valueOf(keypad));
        // Done is pressed without editing; the confirmation and a server value of 76.5 show that
        // the point-formatted value was accepted as shown.
        keys(keypad, "=");
        waitFor("the confirmation", () -> shown(activity.getString(R.string.price_updated_msg)));
        assertEquals(76.5, ExtranetServer.ratePrice(101, "DBL-NR", 1, LocalDate.now().plusDays(1)), 0);
    }

    @Test
    public void bulkUpdatesThePricesOfTheChosenDays() {
        openPrices();
        press(R.id.fab);
        assertTrue(currentFragment() instanceof PriceBulkUpdateFragment);
        pick(R.id.room_entry, "Family suite");
        pick(R.id.rate_plan_entry, "Corporate rate");
        // Occupancy labels are the price_occupancy text with the guest count appended, 3 here.
        pick(R.id.occupancy_entry, activity.getString(R.string.price_occupancy) + 3);
        press(R.id.price_entry);
        // Typed as 1, 9, 9, point, 9, 9 and then done, giving 199.99.
        keys(ShadowDialog.getLatestDialog(), "1", "9", "9", ".", "9", "9", "=");
        // A fourteen-day range, from tomorrow to thirteen days after it, both days included.
        LocalDate from = LocalDate.now().plusDays(1), to = from.plusDays(13);
        setDate(R.id.from_entry, from);
        setDate(R.id.to_entry, to);
        // After the checkbox and the Saturday and Sunday taps, the check below expects only Monday
        // to Friday within the range to change.
        press(R.id.checkbox);
        press(R.id.saturday);
        press(R.id.sunday);
        save();
        waitFor("the caller's message", () -> shown(activity.getString(R.string.price_bulk_updated_msg)));
        assertTrue(currentFragment() instanceof RoomPriceSelectionFragment);
        // Also checks the day before and the day after the range. getValue() below 6 keeps Monday
        // (1) to Friday (5); those days become 199.99, and every other day checked stays at 180.0.
        for (LocalDate d = from.minusDays(1); !d.isAfter(to.plusDays(1)); d = d.plusDays(1)) {
            boolean chosen = !d.isBefore(from) && !d.isAfter(to) && d.getDayOfWeek().getValue() < 6;
            assertEquals(d.toString(), chosen ? 199.99 : 180.0, ExtranetServer.ratePrice(101, "SUI-CORP", 3, d), 0);
        }
    }

    /** The keypad takes a positive price of at most three decimals; Save without a price asks for one. */
    @Test
    public void keypadAndMissingPriceRules() {
        // Row 1 is two guests of DBL-STD; the form opened from there updates that room, plan and
        // occupancy without any picks.
        openCalendar(1);
        press(R.id.fab);
        // Saving with no price shows the error and leaves the price entry enabled.
        save();
        waitFor("the missing-price error", () -> shown(activity.getString(R.string.price_bulk_enter_price_error)));
        assertTrue(inFragment(R.id.price_entry).isEnabled());

        press(R.id.price_entry);
        Dialog keypad = ShadowDialog.getLatestDialog();
        keys(keypad, "0", "=");
        assertTrue("a zero price is refused", keypad.isShowing());
        // The backspace clears the 0, and the fourth decimal is not taken, so typing 5.1234 reads
        // 5.123.
        keys(keypad, "<", "5", ".", "1", "2", "3", "4");
        assertEquals("5.123", valueOf(keypad));
        keys(keypad, "=");
        // Saving returns to the daily prices; the server's price for today, two guests of DBL-STD,
        // becomes 5.123, and the refreshed calendar shows '5.123 EUR'.
        save();
        waitFor("the update", () -> !(currentFragment() instanceof PriceBulkUpdateFragment));
        assertTrue(currentFragment() instanceof RateDetailFragment);
        assertEquals(5.123, ExtranetServer.ratePrice(101, "DBL-STD", 2, LocalDate.now()), 0);
        waitFor("the calendar's refresh", () -> texts(currentFragment().getView()).contains("5.123 EUR"));
    }

    /** The shown view with this id in the current fragment, else in the activity (a snackbar's action). */
    private View inFragment(int id) {
        // The fragment's tree is searched before the decor view, so a shown fragment view wins
        // over one with the same id elsewhere; with no shown match, the fragment's own lookup
        // result is returned.
        for (View root : List.of(currentFragment().getView(), activity.getWindow().getDecorView()))
            for (View v : all(root, id)) if (v.isShown()) return v;
        return currentFragment().getView().findViewById(id);
    }

    private Toolbar toolbar() {
        return (Toolbar) inFragment(R.id.toolbar);
    }

    /** Taps a view of the current fragment, or the part of it that takes clicks (an entry's spinner). */
    private void press(int id) {
        View v = inFragment(id);
        // all(v, 0) lists v first and then its descendants. When v has no click listener, the
        // first listening descendant in depth-first order replaces it, and since v now listens,
        // later children are skipped.
        for (View child : all(v, 0)) if (!v.hasOnClickListeners() && child.hasOnClickListeners()) v = child;
        // Fails with the id's resource name when the target is hidden or disabled, instead of
        // clicking a view that would not react.
        assertTrue("not shown or disabled: " + activity.getResources().getResourceEntryName(id), v.isShown() && v.isEnabled());
        v.performClick();
        idle(500);
    }

    private void openPrices() {
        signIn();
        openFromDrawer(R.id.price);
        waitFor("the rate plans", () -> shown("Double room"));
    }

    /** Opens the daily prices of the occupancy row given (0: one guest of DBL-STD, 1: two, 2: one guest of DBL-NR). */
    private void openCalendar(int row) {
        openPrices();
        ((View) all(currentFragment().getView(), R.id.list_price_occupancy_icon_container).get(row).getParent()).performClick();
        waitFor("the daily prices", () -> currentFragment() instanceof RateDetailFragment && !all(currentFragment().getView(), R.id.price).isEmpty());
    }

    /** Chooses an option in the popup that the entry opens. */
    private void pick(int entry, String option) {
        press(entry);
        View row = null;
        // The popup has its own window, so the root view of every window is searched; if several
        // options match, the last one wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            for (View v : all(root, R.id.option)) if (((TextView) v).getText().toString().equals(option)) row = v;
        assertTrue("no option " + option, row != null);
        ((View) row.getParent()).performClick();
        idle(500);
        // The entry must then show the chosen option.
        assertTrue(texts(inFragment(entry)).contains(option));
    }

    private void setDate(int entry, LocalDate date) {
        press(entry);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so LocalDate's 1 to 12 is reduced by one; March (3)
        // becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    private void save() {
        // Save is the action view of the toolbar's menu item; both the view and the item must be
        // enabled.
        View save = toolbar().getMenu().findItem(R.id.account_save).getActionView();
        assertTrue(save.isEnabled() && toolbar().getMenu().findItem(R.id.account_save).isEnabled());
        save.performClick();
        idle(2000);
    }

    /** Taps keypad keys: digits and ".", "<" backspace, "=" done. */
    private void keys(Dialog keypad, String... keys) {
        for (String key : keys) {
            // Backspace clicks the parent of the backspace icon; a digit or point clicks every
            // TextView in the keypad area whose text equals the key.
            if (key.equals("<")) ((View) keypad.findViewById(R.id.backspace).getParent()).performClick();
            else if (key.equals("=")) keypad.findViewById(R.id.completed_btn).performClick();
            else for (View v : all(keypad.findViewById(R.id.keypad_area), 0))
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(key)) v.performClick();
            idle(100);
        }
    }

    private static String valueOf(Dialog keypad) {
        // trim removes any spaces around the displayed value.
        return ((TextView) keypad.findViewById(R.id.current_value)).getText().toString().trim();
    }

    private static String price(double amount) {
        // Formats with up to three decimals and no trailing zeros, using the default locale's
        // symbols; for example, 85.0 gives '85 EUR' and 120.5 gives '120.5 EUR'.
        return new java.text.DecimalFormat("#.###").format(amount) + " EUR";
    }

    /** Whether the current fragment or a snackbar shows the text. */
    private boolean shown(String text) {
        if (texts(currentFragment().getView()).contains(text)) return true;
        // Snackbar texts count only when the snackbar is shown and the whole text is equal.
        for (View v : all(activity.getWindow().getDecorView(), R.id.snackbar_text))
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        return false;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Collects in depth-first order; children under a hidden parent fail isShown and are
        // skipped.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The views with this id (0: every view) in the tree. */
    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        // An id of 0 matches every view; each view is added before its descendants, giving
        // pre-order.
        if (id == 0 || v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        return out;
    }
}
