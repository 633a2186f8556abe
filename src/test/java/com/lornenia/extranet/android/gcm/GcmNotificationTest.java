/*
 * Each test signs in and feeds push bundles to GcmNotificationListenerService through push. It
 * then checks the hotel counters in SessionPreferences and the notifications the shadow
 * NotificationManager recorded. open replays a notification's content intent, either as a fresh
 * launch or as onNewIntent on the running activity. It then asserts that hotel 102 became the
 * current hotel. Pushes name hotel 102 unless an extra overrides hotel_id. Pushes for user 17 are
 * acted on, while one for user 18 changes nothing.
 */
package com.lornenia.extranet.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.fragments.dashboard.DashboardFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationsFragment;
import com.lornenia.extranet.android.view.fragments.updates.NewsAndUpdatesFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages update the hotel's counters and raise notifications that open the message's hotel and screen. */
public class GcmNotificationTest extends AppTest {

    /**
     * The same session the app reads and writes, so counters the service stores are read back
     * here.
     */
    private final SessionPreferences session = ExtranetApplication.instance.getComponent();

    /** The host hands a push to the app's listener service. */
    private void push(String type, String userId, String... extras) {
        Bundle data = new Bundle();
        data.putString("notification_key", type);
        data.putString("user_id", userId);
        // The default hotel; an extra pair keyed hotel_id is put afterwards and replaces it.
        data.putString("hotel_id", "102");
        // Extras are key/value pairs in turn; an odd count fails on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            data.putString(extras[i], extras[i + 1]);
        }
        // A fresh service is built and created for each push and called with the sender and data
        // directly.
        Robolectric.buildService(GcmNotificationListenerService.class).create().get().onMessageReceived("sender", data);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) ExtranetApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Opens the notification as a tap does: its intent starts MainActivity, or reaches the one running. */
    private void open(Notification notification, boolean appRunning) {
        // Reads the intent wrapped in the PendingIntent without firing it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        if (appRunning) {
            // With the app running, the intent reaches the existing activity through onNewIntent;
            // otherwise a new MainActivity is launched from it.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
            idle(500);
        } else {
            launch(intent);
        }
        // Either way, the tap must switch the session to the push's hotel.
        assertEquals(102, session.getCurrentHotel().getHotel().getId());
    }

    @Test
    public void pendingReservationPushOpensItsHotelsReservations() {
        signIn();
        push("pending_reservation", "17", "is_reminder", "false", "pending_reservations", "3");

        // Hotel 102's reservation counter takes the pushed count of 3, and the text below shows
        // the same number.
        assertEquals(3, session.findHotelById(102).getCounters().getReservationsCounter());
        Notification notification = notifications().getNotification(0);
        assertEquals("New reservation", shadowOf(notification).getContentTitle());
        assertEquals("3 reservations to confirm", shadowOf(notification).getContentText());
        open(notification, false);
        assertTrue(currentFragment() instanceof ReservationsFragment);
    }

    @Test
    public void aLaterPushOfTheSameTypeOpensItsOwnHotel() {
        signIn();
        push("pending_reservation", "17", "hotel_id", "101", "is_reminder", "false", "pending_reservations", "1");
        push("pending_reservation", "17", "is_reminder", "false", "pending_reservations", "3");
        open(notifications().getNotification(0), false);
        assertTrue(currentFragment() instanceof ReservationsFragment);
    }

    @Test
    public void updatePushOpensNewsAndDailyPushOpensHome() {
        signIn();
        push("reservation_update", "17", "pending_reservations", "1");
        // A reservation_update push also stores its pending count, here 1.
        assertEquals(1, session.findHotelById(102).getCounters().getReservationsCounter());
        // Tapped while the app runs on hotel 101's dashboard: Back from the news shows the pushed hotel's dashboard.
        open(notifications().getNotification(1), true);
        assertTrue(currentFragment() instanceof NewsAndUpdatesFragment);
        activity.onBackPressed();
        idle(500);
        assertTrue(currentFragment() instanceof DashboardFragment);
        CollapsingToolbarLayout title = view(R.id.collapsing_toolbar);
        // Both the collapsing title and a room name must match, so a dashboard still showing the
        // previous hotel's data keeps the wait going.
        waitFor("hotel 102's dashboard", () -> "Porto Ribeira Suites".equals(String.valueOf(title.getTitle()))
                && shownText(currentFragment().getView()).contains("|Double suite|"));

        // A daily_update carries an events list rather than a counter; tapped on a fresh launch,
        // it opens the dashboard.
        push("daily_update", "17", "events_list", "Hotel: 2 new events");
        open(notifications().getNotification(2), false);
        assertTrue(currentFragment() instanceof DashboardFragment);
    }

    @Test
    public void reviewsOnlyCountAndNoNotificationWhenOffOrForAnotherUser() {
        signIn();
        // A new_review push stores the reviews counter of 4; the closing size check shows it posts
        // no notification.
        push("new_review", "17", "unread_reviews", "4");
        assertEquals(4, session.findHotelById(102).getCounters().getReviewsCounter());

        // With notifications switched off, a reminder still sets the counter to 2 but posts
        // nothing.
        session.setNotificationPending(false);
        push("pending_reservation", "17", "is_reminder", "true", "pending_reservations", "2");
        assertEquals(2, session.findHotelById(102).getCounters().getReservationsCounter());

        session.setNotificationPending(true);
        // A push for another user leaves the counter at the 2 set before.
        push("pending_reservation", "18", "is_reminder", "true", "pending_reservations", "9");
        assertEquals(2, session.findHotelById(102).getCounters().getReservationsCounter());
        // Zero over all three pushes: the review, the muted reminder and the other user's.
        assertEquals(0, notifications().size());
    }
}
