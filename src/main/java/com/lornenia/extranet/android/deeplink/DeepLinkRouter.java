/*
 * Routes a MainActivity launch intent that came from a push notification. handle reports whether
 * the intent carried the notification origin; if it did, processIntent first makes the notified
 * hotel current through handleNotification. It then lets dispatchDeepLink map the intent's tag to
 * the reservations or feed fragment, to the home screen, or to nothing.
 */
package com.lornenia.extranet.android.deeplink;

import android.content.Intent;
import android.os.Bundle;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.model.gcm.Notification;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.updates.NewsAndUpdatesFragment;
import com.lornenia.extranet.android.view.fragments.reservations.ReservationsFragment;

public class DeepLinkRouter {
    private static final String tag = DeepLinkRouter.class.getSimpleName();

    private static void handleNotification(Bundle data) {
        SessionPreferences c = ExtranetApplication.instance.getComponent();

        Notification notification = Notification.fromBundle(data);
        // A null from fromBundle skips the hotel switch, but the tag is still dispatched
        // afterwards.
        if (notification != null) {
            long hotelId = notification.getHotelId();
            // Switch to the notified hotel when it is not the current one
            if (hotelId != c.getCurrentHotel().getHotel().getId()) {
                // Moves the matching hotel to the front and selects index 0: for hotels [A, B, C]
                // and a notification for C, i is 2, the list becomes [C, B, A] and C is current.
                // No match leaves everything unchanged.
                for (int i = 0; i < c.getMyHotels().size(); i++) {
                    if (c.getMyHotels().get(i).getHotel().getId() == hotelId) {
                        c.setCurrentHotelIndex(0);
                        c.swapHotels(0, i);
                        break;
                    }
                }
            }
        }
    }

    private static void openReservations(final MainActivity activity) {
        ReservationsFragment f = new ReservationsFragment();
        FragmentNavigator.showFragment(activity, f);
    }

    private static void dispatchDeepLink(final MainActivity activity, String tag, Bundle data) {
        // A missing tag becomes "db", which, like any unknown tag, changes no screen; this
        // parameter shadows the static tag, hence DeepLinkRouter.tag in the log call.
        final String deepLink = tag == null ? "db" : tag;
        AppLog.logDebug(DeepLinkRouter.tag, "DEEP LINK TAG -> " + deepLink);
        switch (deepLink) {
            case "pr":
                openReservations(activity);
                break;
            case "ru":
                openFeed(activity);
                break;
            case "du":
                openMain(activity);
                break;
            case "db":
            default:
                break;
        }
    }
    /**
     * Returns true for origin 1 whatever the tag, even when no screen changes.
     */
    public static boolean handle(final MainActivity activity, Intent intent) {
        AppLog.logDebug(tag, "SEARCHING DEEP LINK ...");
        boolean found =  processIntent(activity, intent);
        if (!found) {
            AppLog.logDebug(tag, "NO DEEP LINK FOUND!");
        }
        return found;
    }

    private static void openFeed(MainActivity activity) {
        NewsAndUpdatesFragment f = new NewsAndUpdatesFragment();
        FragmentNavigator.showFragment(activity, f);
    }

    private static boolean processIntent(MainActivity activity, Intent intent) {
        // Check launch intent; origin 1 means it came from a GCM notification
        int linkOrigin = intent.getIntExtra("deep_link_origin", -1);
        switch (linkOrigin) {
            case 1:
                AppLog.logDebug(tag, "DEEP LINK: FROM GCM");
                // This local also shadows the static tag, so the log line below names
                // DeepLinkRouter.tag explicitly.
                final String tag = intent.getStringExtra("deep_link_tag");
                Bundle data = intent.getBundleExtra("deep_link_data");
                handleNotification(data);
                dispatchDeepLink(activity, tag, data);
                AppLog.logDebug(DeepLinkRouter.tag, "DEEP LINK: RECEIVED FROM GCM");
                return true;
            default:
                return false;
        }
    }

    private static void openMain(MainActivity activity) {
        FragmentNavigator.showHome(activity);
    }
}
