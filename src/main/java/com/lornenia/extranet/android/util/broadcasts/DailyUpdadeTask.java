/*
 * Runs a once-a-day check for hotel events and turns them into a single notification.
 * scheduleDailyUpdate books a one-off GCM task for the next configured time of day. onRunTask
 * posts a DailyUpdateRunnable to the main thread, and that runnable fires the daily notifications
 * request. Both its success and error callbacks book the next run, so the daily cycle keeps itself
 * going. onInitializeTasks restarts the cycle when the library asks for tasks to be set up again.
 */
package com.lornenia.extranet.android.util.broadcasts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.gcm.GcmNotifier;
import com.lornenia.extranet.android.gcm.NotificationType;
import com.lornenia.extranet.android.model.users.UserDailyNotification;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class DailyUpdadeTask extends GcmTaskService {

    static final String TAG = DailyUpdadeTask.class.getSimpleName();

    /**
     * Adds up every value in the map. For example, {a=2, b=3} gives 5.
     */
    private static int sumEventCounts(Map<String, Integer> eventMap) {
        int count = 0;
        for (String key : eventMap.keySet()) {
            count += eventMap.get(key);
        }
        return count;
    }

    /**
     * The window opens one second before the computed delay and closes two seconds after it. For a
     * delay of 3600 that is 3599 to 3602 seconds. The delay is computed twice, so the two bounds
     * can come from slightly different clocks.
     */
    public static void scheduleDailyUpdate(Context context) {
        try {
            // setUpdateCurrent(true) with the fixed tag "repeated" replaces a pending task instead
            // of adding a second one, so repeated calls do not stack.
            OneoffTask dailyUpdateTask = new OneoffTask.Builder()
                    .setService(DailyUpdadeTask.class)
                    .setTag("repeated")
                    .setExecutionWindow(computeDelaySeconds() - 1L, computeDelaySeconds() + 2L)
                    .setRequiredNetwork(0)
                    .setRequiresCharging(false)
                    .setUpdateCurrent(true)
                    .build();
            GcmNetworkManager.getInstance(context).schedule(dailyUpdateTask);
            AppLog.logVerbose(TAG, TAG + " -> DAILY UPDATE TASK IS SCHEDULED!");
        } catch (Exception e) {
            AppLog.logWarning(TAG, TAG + " -> FAILED TO SCHEDULE DAILY UPDATE TASK!");
            e.printStackTrace();
        }
    }

    /**
     * For each hotel whose event counts sum above zero, sends a refresh and adds a line of its
     * name plus the plural event text. It keeps the first such hotel id. For example, with A=2,
     * B=0 and C=1 events, it builds two lines, for A and C, and uses hotel id A.
     */
    void showDailyNotifications(List<UserDailyNotification> response) {
        StringBuilder eventsList = new StringBuilder();
        int hotelId = -1;
        for (int i = 0; i < response.size(); i++) {
            if (!response.get(i).getEvents().isEmpty()) {
                int events = sumEventCounts(response.get(i).getEvents());
                if (events > 0) {
                    RefreshBroadcaster.sendRefreshForUser(getApplicationContext(),
                            2, response.get(i).getId(), null);
                    // The -1 sentinel means only the first hotel with events is kept as the
                    // notification's hotel.
                    if (hotelId == -1) {
                        hotelId = response.get(i).getId();
                    }
                    // The separator goes only between entries, so there is no leading or trailing
                    // newline.
                    if (eventsList.length() > 0) {
                        eventsList.append("\n");
                    }
                    eventsList.append(response.get(i).getName()).append(ExtranetApplication.instance.getResources().getQuantityString(R.plurals.daily_update_notification_events, events, events));
                }
            }
        }
        // Nothing is posted when no hotel had events.
        if (hotelId > -1) {
            Bundle data = new Bundle();
            data.putString("notification_key", NotificationType.DAILY_UPDATE.getKey());
            data.putString("user_id", String.valueOf(ExtranetApplication.instance.getComponent().getLoggedUser().getUser().getId()));
            data.putString("hotel_id", String.valueOf(hotelId));
            data.putString("events_list", eventsList.toString());
            GcmNotifier.handleNotification(getApplicationContext(),
                    "itself",
                    data);
        }
    }

    final Action1<List<UserDailyNotification>> createSuccessAction() {
        return new DailyUpdateSuccessAction(this);
    }

    final Action1<Throwable> createErrorAction() {
        return new DailyUpdateErrorAction(this);
    }

    // Seconds from now until the next configured daily notification time.
    private static long computeDelaySeconds() {
        SessionPreferences prefs = ExtranetApplication.instance.getComponent();
        Calendar calendar = Calendar.getInstance();
        // If the current time is at or past the configured hour:minute, the target moves to
        // tomorrow. With 09:30 configured, 10:15 gives tomorrow at 09:30, while 09:29 gives today.
        if (calendar.get(Calendar.HOUR_OF_DAY) > prefs.getNotificationDailyHour()
                || (calendar.get(Calendar.HOUR_OF_DAY) == prefs.getNotificationDailyHour()
                && calendar.get(Calendar.MINUTE) >= prefs.getNotificationDailyMinutes())) {
            calendar.add(Calendar.DATE, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, prefs.getNotificationDailyHour());
        calendar.set(Calendar.MINUTE, prefs.getNotificationDailyMinutes());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Whole seconds, truncated, from now until the target.
        return TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis() - System.currentTimeMillis());
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        // The request is only posted to the main looper, so this returns 0 at once without waiting
        // for its result.
        Handler handler = new Handler(getMainLooper());
        handler.post(new DailyUpdateRunnable(this));
        return 0;
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        // Scheduled tasks may be lost when this hook fires, so the daily chain is booked again
        // here.
        scheduleDailyUpdate(getApplicationContext());
    }
}
