/*
 * Turns incoming GCM payloads into system notifications and cached counter updates.
 * handleNotification is the only entry point: it drops the message unless a user is logged in, the
 * hotel list is loaded, the payload has an identifier and its user id equals the logged user's.
 * dispatchNotification then routes by identifier to one handler per kind. Each handler re-reads
 * the Notification from the bundle, writes counts into the matching MyHotel held by
 * SessionPreferences, and shows a notification only when the user's preference for that kind
 * allows it. The two reservation handlers always end with a refresh broadcast.
 */
package com.lornenia.extranet.android.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.model.gcm.Notification;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.util.refresh.RefreshBroadcaster;
import com.lornenia.extranet.android.view.activities.MainActivity;

public class GcmNotifier {
    private static final String TAG = GcmNotifier.class.getSimpleName();

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the tap action that reopens MainActivity with the raw payload and a short tag naming
     * the kind, under the extras deep_link_origin, deep_link_tag and deep_link_data.
     */
    private static PendingIntent createContentIntent(Context context, Bundle data, String tag) {
        final Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward by closing the activities above it
        // instead of stacking a new one, and the opening animation is skipped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("deep_link_origin", 1);
        intent.putExtra("deep_link_tag", tag);
        intent.putExtra("deep_link_data", data);
        // The request code is the identifier's code, so each kind owns one PendingIntent:
        // FLAG_UPDATE_CURRENT swaps this payload's extras into the existing one, and FLAG_ONE_SHOT
        // lets it fire only once.
        return PendingIntent.getActivity(context, Notification.fromBundle(data).getIdentifier().getCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Routes the payload to the handler for its identifier; the caller has already rejected a null
     * identifier, on which a switch over an enum would throw NullPointerException.
     */
    private static void dispatchNotification(Context context, Bundle data) {
        final Notification notification = Notification.fromBundle(data);
        switch (notification.getIdentifier()) {
            case PENDING_RESERVATION:
                handlePendingReservation(context, data);
                break;
            case RESERVATION_UPDATE:
                handleReservationUpdate(context, data);
                break;
            case DAILY_UPDATE:
                handleDailyUpdate(context, data);
                break;
            case NEW_REVIEW:
                handleNewReview(context, data);
                break;
            // Any identifier without a case here is only logged and nothing is shown or updated.
            default:
                AppLog.logWarning(TAG, "PROCESS NOTIFICATION -> ERROR IDENTIFIER UNKNOWN");
                break;
        }
    }

    /**
     * Sets the small icon, then adds branding that depends on the platform level: below Lollipop a
     * large bitmap icon, from Lollipop on an accent colour instead.
     */
    private static void applyIconAndColor(Context context, NotificationCompat.Builder builder, int iconResource) {
        builder.setSmallIcon(iconResource);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final Bitmap largeIcon = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.notification_icon);
            builder.setLargeIcon(largeIcon);
        } else {
            final int color = context.getResources().getColor(R.color.blueTwo);
            builder.setColor(color);
        }
    }

    /**
     * Entry point for every received GCM message; from names the sender and is only logged.
     */
    public static void handleNotification(Context context, String from, Bundle data) {
        AppLog.logInfo(TAG, "NOTIFICATION ORIGIN -> " + from);
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();

        // Check if there is a user / hotel logged into the app.
        if (sessionManager.getLoggedUser() == null || sessionManager.getLoggedUser().getUser() == null) {
            return;
        }
        // Without a loaded hotel list the message is dropped before any ids are read.
        if (sessionManager.getMyHotels() == null) {
            return;
        }

        final int currentUserId = sessionManager.getLoggedUser().getUser().getId();
        // The current hotel id is only logged; a message for another of the user's hotels still
        // passes and is applied to that hotel by its id.
        final int currentHotelId = sessionManager.getCurrentHotel().getHotel().getId();

        // Check if notification was sent for the correct user ID
        final Notification notification = Notification.fromBundle(data);

        AppLog.logInfo(TAG, "CURRENT USER ID -> " + currentUserId);
        AppLog.logInfo(TAG, "CURRENT HOTEL ID -> " + currentHotelId);
        AppLog.logInfo(TAG, "NOTIFICATION USER ID -> " + notification.getUserId());
        AppLog.logInfo(TAG, "NOTIFICATION HOTEL ID -> " + notification.getHotelId());

        if (notification.getIdentifier() == null) {
            AppLog.logWarning(TAG, "NOTIFICATION -> ERROR NOTIFICATION IDENTIFIER IS NULL");
            return;
        }
        // A user id that differs from the logged user's means the message targets someone else, so
        // it is dropped apart from the log line.
        if (notification.getUserId() != currentUserId) {
            AppLog.logInfo(TAG, "NOTIFICATION -> IGNORING, NOT CORRECT USER LOGGED -> " + currentUserId);
            return;
        }

        // It's a notification, process accordingly
        dispatchNotification(context, data);
    }

    /**
     * Handles a new or reminder pending-reservation message: updates the hotel's reservation
     * counter, may show a notification, and always broadcasts a refresh.
     */
    private static void handlePendingReservation(Context context, Bundle data) {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        final Notification notification = Notification.fromBundle(data);
        boolean isReminder;
        int pendingCount;

        // Both keys must be present; if either is missing no counter or notification is touched,
        // but the refresh below is still sent.
        if (data.containsKey("is_reminder") &&
                data.containsKey("pending_reservations")) {
            // Boolean.parseBoolean yields true only for the string true in any letter case; any
            // other value or null gives false, which selects the new-reservation title.
            isReminder = Boolean.parseBoolean(data.getString("is_reminder"));
            // GCM delivers values as strings; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException, leaving this method before any counter, notification or
            // refresh happens.
            pendingCount = Integer.valueOf(data.getString("pending_reservations"));
            final MyHotel myHotelForNotification = sessionManager.findHotelById(notification
                    .getHotelId());
            // A hotel id not among the user's hotels, or a hotel without counters, just skips the
            // counter update.
            if (myHotelForNotification != null && myHotelForNotification.getCounters() != null) {
                myHotelForNotification.getCounters().setReservationsCounter(pendingCount);
            }

            // The pending-reservation preference gates only the visible notification; the counter
            // above is updated either way.
            if (sessionManager.isNotificationPending()) {
                // Notify new Pending Reservation(s) to User
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                if (isReminder) {
                    builder.setContentTitle(ExtranetApplication.instance
                            .getString(R.string.pending_notification_reminder_title));
                } else {
                    builder.setContentTitle(ExtranetApplication.instance
                            .getString(R.string.pending_notification_new_title));
                }
                // pendingCount both picks the plural form and fills the placeholder, so in English
                // 1 selects the singular message and 3 the plural one showing 3.
                builder.setContentText(ExtranetApplication.instance.getResources().getQuantityString(
                        R.plurals.pending_notification_message,
                        pendingCount,
                        pendingCount));
                applyIconAndColor(context, builder, notification.getIdentifier().getIconResId());
                builder.setAutoCancel(true);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                final PendingIntent pendingIntent = createContentIntent(context, data, "pr");
                builder.setContentIntent(pendingIntent);

                final NotificationManager notificationManager = getNotificationManager(context);
                // The notification id is the identifier's code, so a later message of the same
                // kind replaces the one still shown instead of adding another.
                notificationManager.notify(notification.getIdentifier().getCode(), builder.build());
            }
        }

        // Sent whether or not the keys were present or a notification was shown, targeting the
        // notification's hotel, with no payload attached.
        RefreshBroadcaster.sendRefreshForUser(context,
                2,
                notification.getHotelId(),
                null);
    }

    /**
     * Same flow as handlePendingReservation for a changed reservation: only pending_reservations
     * is required, the title and text are fixed, and the payload is forwarded with the refresh.
     */
    private static void handleReservationUpdate(Context context, Bundle data) {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        final Notification notification = Notification.fromBundle(data);
        int pendingCount;

        if (data.containsKey("pending_reservations")) {
            pendingCount = Integer.valueOf(data.getString("pending_reservations"));
            final MyHotel myHotelForNotification = sessionManager.findHotelById(notification.getHotelId());
            if (myHotelForNotification != null && myHotelForNotification.getCounters() != null) {
                myHotelForNotification.getCounters().setReservationsCounter(pendingCount);
            }

            // Gated by the update preference; the counter above is set regardless.
            if (sessionManager.isNotificationUpdate()) {
                // Notify User about a reservation update
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(ExtranetApplication.instance.getString(R.string.update_notification_title));
                builder.setContentText(ExtranetApplication.instance.getString(R.string.update_notification_message));
                applyIconAndColor(context, builder, notification.getIdentifier().getIconResId());
                builder.setAutoCancel(true);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                final PendingIntent pendingIntent = createContentIntent(context, data, "ru");
                builder.setContentIntent(pendingIntent);

                final NotificationManager notificationManager = getNotificationManager(context);
                notificationManager.notify(notification.getIdentifier().getCode(), builder.build());
            }
        }

        // Unlike the pending-reservation case, the whole payload goes along with the refresh.
        RefreshBroadcaster.sendRefreshForUser(context,
                2,
                notification.getHotelId(),
                data);
    }

    /**
     * Only shows the daily summary; it changes no counters and sends no refresh broadcast.
     */
    private static void handleDailyUpdate(Context context, Bundle data) {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        final Notification notification = Notification.fromBundle(data);

        // Without events_list nothing happens at all.
        if (data.containsKey("events_list")) {
            final String eventsList = data.getString("events_list");

            if (sessionManager.isNotificationDaily()) {
                // Notify User about the Daily Update
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(ExtranetApplication.instance.getString(R.string.daily_update_notification_title));
                // The events text goes into an expandable big-text style; no separate content text
                // is set.
                builder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(eventsList));
                applyIconAndColor(context, builder, notification.getIdentifier().getIconResId());
                builder.setAutoCancel(true);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                final PendingIntent pendingIntent = createContentIntent(context, data, "du");
                builder.setContentIntent(pendingIntent);

                final NotificationManager notificationManager = getNotificationManager(context);
                notificationManager.notify(notification.getIdentifier().getCode(), builder.build());
            }
        }
    }

    /**
     * Only updates the cached unread-review count; no system notification is shown and no refresh
     * broadcast is sent.
     */
    private static void handleNewReview(Context context, Bundle data) {
        final SessionPreferences sessionManager = ExtranetApplication.instance.getComponent();
        final Notification notification = Notification.fromBundle(data);
        int reviewCount;

        // A missing unread_reviews key makes this a no-op; a non-numeric value throws
        // NumberFormatException.
        if (data.containsKey("unread_reviews")) {
            // update the hotel with number of unread reviews
            reviewCount = Integer.valueOf(data.getString("unread_reviews"));
            final MyHotel myHotelForNotification = sessionManager
                    .findHotelById(notification.getHotelId());
            // Same skip rule as the reservation counters: an unknown hotel or one without counters
            // is left unchanged.
            if (myHotelForNotification != null && myHotelForNotification.getCounters() != null) {
                myHotelForNotification.getCounters().setReviewsCounter(reviewCount);
            }
        }
    }
}
