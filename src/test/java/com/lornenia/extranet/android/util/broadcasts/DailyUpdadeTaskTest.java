/*
 * Checks the daily update end to end. Signing in through AppTest lets MainActivity schedule a
 * one-off GcmNetworkManager task tagged "repeated", and the test then plays the host by building
 * the task's service and calling onRunTask with that tag. Online, notification id 2 appears with
 * one line per hotel counting its new events. With no active network, no notification with that id
 * appears.
 */
package com.lornenia.extranet.android.util.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** MainActivity schedules the daily update; when the host runs it, the day's events show in one notification. */
public class DailyUpdadeTaskTest extends AppTest {

    /**
     * A shadow of the app's NotificationManager, which records posted notifications by id.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) ExtranetApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The host runs the task MainActivity scheduled. */
    private void runScheduledTask() {
        // The task is looked up by its tag; asserting its service class ties the scheduled task to
        // DailyUpdadeTask.
        OneoffTask task = GcmNetworkManager.getInstance(activity).getScheduledTask("repeated");
        assertEquals(DailyUpdadeTask.class, task.getService());
        // create() runs the service's onCreate before onRunTask, as the host would start it.
        Robolectric.buildService(DailyUpdadeTask.class).create().get().onRunTask(new TaskParams(task.getTag()));
    }

    @Test
    public void showsTheDaysEventsOfEachHotelInOneNotification() {
        signIn();
        runScheduledTask();
        // The notification is posted only after the task's server requests answer, so the looper
        // is idled until it exists.
        waitFor("the daily notification", () -> notifications().getNotification(2) != null);

        Notification notification = notifications().getNotification(2);
        assertEquals("Your daily update", shadowOf(notification).getContentTitle());
        assertEquals("Casa do Rio Lisboa: 3 new events\nPorto Ribeira Suites: 2 new events", shadowOf(notification).getBigText());
    }

    @Test
    public void offlineTheTaskEndsQuietly() {
        signIn();
        // A null active network makes the device look offline to anything that reads the
        // connectivity service.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        runScheduledTask();
        // One second of idling lets any posted work finish before the absence of the notification
        // is asserted.
        idle(1000);
        assertNull(notifications().getNotification(2));
    }
}
