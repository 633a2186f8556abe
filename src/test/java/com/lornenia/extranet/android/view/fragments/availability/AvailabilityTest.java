/*
 * Drives the availability screens against the in-process server: the room-type list, each room
 * type's calendar of month pages, the one-day quick update from a row's popup, and the bulk update
 * screen reached from the list or a calendar. The helpers share one pattern. content waits for a
 * MultiStateView to reach CONTENT before handing back its RecyclerView, monthPage looks a pager
 * page up by its tag, and pickRooms and bulkUpdate fill the bulk form as a user would. Server-side
 * results are read back through ExtranetServer.roomsLeft(hotel, room code, date). The tests also
 * cover errors, both with the network cleared and with the server stopped.
 */
package com.lornenia.extranet.android.view.fragments.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.fragments.availability.bulk.AvailabilityBulkUpdateFragment;
import com.lornenia.extranet.android.view.fragments.availability.bulk.RoomsPopupActivity;
import com.lornenia.extranet.android.view.fragments.availability.list.AvailabilityListFragment;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarFragment;
import com.lornenia.extranet.android.view.fragments.availability.view.AvailabilityCalendarMonthViewFragment;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.LocalDate;

/** Availability from the drawer, against the in-process server. */
public class AvailabilityTest extends AppTest {

    private RecyclerView content(Fragment fragment) {
        MultiStateView state = (MultiStateView) fragment.getView().findViewById(R.id.multistateview);
        // Without this wait the adapter may still be empty, and row() would find no laid-out
        // holder.
        waitFor("content", () -> state.getViewState() == MultiStateView.ViewState.CONTENT);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    private RecyclerView openList() {
        signIn();
        Fragment list = openFromDrawer(R.id.availability);
        assertTrue(list instanceof AvailabilityListFragment);
        return content(list);
    }

    private Fragment monthPage(int position) {
        Fragment calendar = currentFragment();
        // FragmentPagerAdapter tags each page "android:switcher:<container id>:<item id>", and by
        // default the item id is the position, so position 0 is the current month and 1 the next.
        return calendar.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private View row(RecyclerView rows, int position) {
        // RecyclerView returns null for positions not yet laid out, so callers use it only after
        // content() has waited.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** The double room's row opens its calendar, whose rows show the day, bookings and rooms left. */
    @Test
    public void roomTypesOpenTheirCalendar() {
        RecyclerView rooms = openList();
        assertEquals(4, rooms.getAdapter().getItemCount());
        assertEquals("Double room", text(row(rooms, 0), R.id.room_name));
        row(rooms, 0).performClick();
        idle(500);
        assertTrue(currentFragment() instanceof AvailabilityCalendarFragment);
        RecyclerView days = content(monthPage(0));
        LocalDate today = LocalDate.now();
        // Page 0 starts at today. For example, on day 10 of a 30-day month it holds 30 - 10 + 1 =
        // 21 rows.
        assertEquals(today.lengthOfMonth() - today.getDayOfMonth() + 1, days.getAdapter().getItemCount());
        assertEquals(String.valueOf(today.getDayOfMonth()), text(row(days, 0), R.id.day));
        // These are today's numbers for the double room as the in-process server starts: 3
        // bookings and 6 rooms left.
        assertEquals("3", text(row(days, 0), R.id.bookings));
        assertEquals("6", text(row(days, 0), R.id.roomsLeft));

        // The month title is read before moving to the next page so it can be compared afterwards.
        String month = text(activity.getWindow().getDecorView(), R.id.current_month);
        ((View) view(R.id.right_arrow).getParent()).performClick();
        idle(500);
        // The next month's page starts at its first day.
        assertEquals("1", text(row(content(monthPage(1)), 0), R.id.day));
        assertNotEquals(month, text(activity.getWindow().getDecorView(), R.id.current_month));
    }

    /** The room types offline, then back online through its retry, then reloading (as a language change does) with the server down. */
    @Test
    public void roomTypesShowTheirErrorStatesAndRetry() {
        signIn();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored at the retry step; clearing it makes
        // the list show the no-connection message.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AvailabilityListFragment list = (AvailabilityListFragment) openFromDrawer(R.id.availability);
        View state = list.getView().findViewById(R.id.multistateview);
        assertEquals(activity.getString(R.string.no_connection_available), text(state, R.id.error_msg));

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Lets the restored connectivity settle before the retry button is tapped.
        idle(1000);
        tap(state.findViewById(R.id.retry_btn));
        assertEquals(4, content(list).getAdapter().getItemCount());

        // With the network still up but the server stopped, the reload fails with the default
        // request error instead of the no-connection message.
        ExtranetServer.stop();
        list.onLanguageChanged();
        waitFor("the error state", () -> ((MultiStateView) state).getViewState() == MultiStateView.ViewState.ERROR);
        assertEquals(activity.getString(R.string.error_request_default), text(state, R.id.error_msg));
    }

    /** A day's rooms left picked from the row's popup is kept by the server and shown. */
    @Test
    public void quickUpdateKeepsTheRoomsLeftForOneDay() {
        row(openList(), 0).performClick();
        idle(500);
        AvailabilityCalendarMonthViewFragment month = (AvailabilityCalendarMonthViewFragment) monthPage(0);
        RecyclerView days = content(month);
        row(days, 0).findViewById(R.id.container).performClick();
        idle(100);
        ListView options = popupOptions();
        // The popup offers 8 choices; the one at index 4 sets 4 rooms left, as the waits below
        // confirm.
        assertEquals(8, options.getAdapter().getCount());
        options.getAdapter().getView(4, null, options).performClick();
        waitFor("the row to show the new number", () -> text(row(days, 0), R.id.roomsLeft).equals("4"));
        waitFor("the snackbar", () -> activity.getString(R.string.availability_updated_msg).equals(snackbarText()));
        // Hotel 101, room code DBL, today: the server itself now holds 4.
        assertEquals(4, ExtranetServer.roomsLeft(101, "DBL", LocalDate.now()));
    }

    /** Picks the rooms in the popup the bulk screen starts for a result (unticking the rows at the given positions). */
    private void pickRooms(Fragment bulk, int... untick) {
        tap(bulk.getView().findViewById(R.id.rooms_edit_btn));
        // The host keeps one list of activities started for a result, the sign-in's MainActivity first.
        Intent started;
        // The host records every activity started for a result in one queue. Earlier entries are
        // skipped until the rooms popup's intent turns up.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!started.getComponent().getClassName().equals(RoomsPopupActivity.class.getName()));
        // Robolectric does not launch the started activity, so the popup is built from the same
        // intent and driven through its lifecycle by setup().
        RoomsPopupActivity popup = Robolectric.buildActivity(RoomsPopupActivity.class, started).setup().get();
        ViewGroup rows = (ViewGroup) popup.findViewById(R.id.popup_rooms_container);
        // Rows not listed stay ticked, so the bulk update applies to them.
        for (int row : untick) {
            ((CompoundButton) rows.getChildAt(row).findViewById(R.id.rooms_checkbox)).setChecked(false);
        }
        tap(popup.findViewById(R.id.completed_btn));
        // Tapping done must finish the popup, otherwise it set no result.
        assertTrue(popup.isFinishing());
        // Hands the popup's result back to the host as if the popup had returned, so the bulk
        // screen receives the picked rooms.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(popup).getResultIntent());
    }

    /** Picks the rooms left from the bulk screen's dropdown, the last day in its date picker, and saves. */
    private void bulkUpdate(Fragment bulk, int roomsLeft, LocalDate to) {
        bulk.getView().findViewById(R.id.availability_rooms_left_entry).findViewById(R.id.spinner).performClick();
        idle(100);
        ListView options = popupOptions();
        // The option index picks the number of rooms left, so index 4 gives 4, as asserted after
        // the list test's bulk update.
        options.getAdapter().getView(roomsLeft, null, options).performClick();
        idle(100);
        bulk.getView().findViewById(R.id.availability_to_entry).findViewById(R.id.spinner).performClick();
        idle(100);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DatePicker")).getDialog();
        // DatePicker months are zero-based, hence the minus one. Only the range's end is set; its
        // start stays as the form opened, which the tests take as today.
        picker.updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Toolbar toolbar = (Toolbar) bulk.getView().findViewById(R.id.toolbar);
        // Save is shown as an action view, so its view is clicked rather than the menu item.
        toolbar.getMenu().findItem(R.id.account_save).getActionView().performClick();
    }

    /** A finger's tap on a ripple button, which clicks once the frames drawn have spread its ripple. */
    private void tap(View button) {
        assertTrue(button.isShown());
        long now = SystemClock.uptimeMillis();
        // The down and up events share one timestamp and sit at (1, 1), inside the button, so they
        // count as a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The Canvas is only a drawing target sized to the button. Drawing it 200 times advances
        // the ripple, after which the button clicks.
        Canvas frame = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200; i++) {
            button.draw(frame);
        }
        // Lets the click posted after the ripple run before the caller continues.
        idle(100);
    }

    /** The options of the popup window shown last. */
    private ListView popupOptions() {
        return (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    private String snackbarAction() {
        TextView action = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        // Null when no snackbar is shown or its action is hidden, so callers can poll until the
        // retry label appears.
        return action == null || !action.isShown() ? null : action.getText().toString();
    }

    /** Bulk update from the list: the rooms picked in the popup get the chosen rooms left on every day of the range. */
    @Test
    public void bulkUpdateFromTheListSetsEveryPickedRoomAndDay() {
        openList();
        Fragment list = currentFragment();
        list.getView().findViewById(R.id.fab).performClick();
        idle(500);
        Fragment bulk = currentFragment();
        assertTrue(bulk instanceof AvailabilityBulkUpdateFragment);
        // Row 2 is unticked. In the checks below the DBL and TWN rooms get the new number, while
        // SUI keeps 2.
        pickRooms(bulk, 2);
        LocalDate today = LocalDate.now();
        // Index 4 sets 4 rooms left, from today to three days ahead, both ends included.
        bulkUpdate(bulk, 4, today.plusDays(3));
        waitFor("the list again", () -> currentFragment() == list);
        waitFor("the snackbar", () -> activity.getString(R.string.availability_bulk_updated_msg).equals(snackbarText()));
        // Four days, day 0 to day 3 inclusive; day 4 just outside the range keeps the starting 6.
        for (int day = 0; day <= 3; day++) {
            assertEquals(4, ExtranetServer.roomsLeft(101, "DBL", today.plusDays(day)));
            assertEquals(4, ExtranetServer.roomsLeft(101, "TWN", today.plusDays(day)));
        }
        assertEquals(6, ExtranetServer.roomsLeft(101, "DBL", today.plusDays(4)));
        assertEquals(2, ExtranetServer.roomsLeft(101, "SUI", today));
    }

    /** Bulk update from a calendar: only its room is picked; numbers above the free rooms come back capped, with the warning text, and the month reloads. */
    @Test
    public void bulkUpdateFromTheCalendarWarnsAndRefreshes() {
        row(openList(), 0).performClick();
        idle(500);
        Fragment calendar = currentFragment();
        RecyclerView days = content(monthPage(0));
        calendar.getView().findViewById(R.id.fab).performClick();
        idle(500);
        Fragment bulk = currentFragment();
        // Asks for the option at index 10 for today only. The server caps it at 7 for the double
        // room and answers with the warning message.
        bulkUpdate(bulk, 10, LocalDate.now());
        waitFor("the calendar again", () -> currentFragment() == calendar);
        waitFor("the snackbar", () -> activity.getString(R.string.availability_bulk_updated_with_warning_msg).equals(snackbarText()));
        assertEquals(7, ExtranetServer.roomsLeft(101, "DBL", LocalDate.now()));
        // TWN keeps 4, so the bulk screen opened from the double room's calendar updated only that
        // room.
        assertEquals(4, ExtranetServer.roomsLeft(101, "TWN", LocalDate.now()));
        // The same RecyclerView gets the new value, so the month page reloads in place.
        waitFor("the month to reload", () -> text(row(days, 0), R.id.roomsLeft).equals("7"));
    }

    /** One-day and bulk updates with the server down: the day keeps its number, the bulk form comes back enabled, each with a retry. */
    @Test
    public void updatesFailingOfferARetryAndKeepTheForm() {
        row(openList(), 0).performClick();
        idle(500);
        Fragment calendar = currentFragment();
        RecyclerView days = content(monthPage(0));
        // The server is stopped only after the month page loaded, so just the updates fail.
        ExtranetServer.stop();
        row(days, 0).findViewById(R.id.container).performClick();
        idle(100);
        ListView options = popupOptions();
        options.getAdapter().getView(4, null, options).performClick();
        waitFor("the retry", () -> activity.getString(R.string.snackbar_retry_action_label).equals(snackbarAction()));
        // The failed quick update leaves the row at its old 6.
        assertEquals("6", text(row(days, 0), R.id.roomsLeft));

        calendar.getView().findViewById(R.id.fab).performClick();
        idle(500);
        Fragment bulk = currentFragment();
        bulkUpdate(bulk, 1, LocalDate.now());
        MenuItem save = ((Toolbar) bulk.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.account_save);
        // Save is disabled while the request runs and is re-enabled once it fails. The bulk screen
        // stays current, with a retry action in the snackbar.
        assertFalse(save.isEnabled());
        waitFor("the form again", save::isEnabled);
        assertSame(bulk, currentFragment());
        assertEquals(activity.getString(R.string.snackbar_retry_action_label), snackbarAction());
    }
}
