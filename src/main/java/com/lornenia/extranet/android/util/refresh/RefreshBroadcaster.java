/*
 * Sends an in-process local broadcast with the broadcast_refresh_content action, asking listeners
 * to refresh and carrying a refresh code under extra_refresh_requested. The two-argument form
 * sends no other extras, and the user-scoped form checks the session before sending.
 */
package com.lornenia.extranet.android.util.refresh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;

public class RefreshBroadcaster {

    public static void sendRefresh(Context context, int refreshCode) {
        sendRefresh(context, refreshCode, null);
    }

    /**
     * Broadcasts only when hotelId is one of the signed-in user's hotels. Otherwise it does nothing.
     */
    public static void sendRefreshForUser(Context context, int refreshCode, int hotelId, Bundle extras) {
        SessionPreferences session = ExtranetApplication.instance.getComponent();
        if (session.isLoggedIn() && session.findHotelById(hotelId) != null) {
            sendRefresh(context, refreshCode, extras);
        }
    }

    public static void sendRefresh(Context context, int refreshCode, Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }

        // When the caller passes a Bundle, the code is written into that same Bundle and replaces
        // any value already stored under this key.
        extras.putInt("extra_refresh_requested", refreshCode);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcast_refresh_content").putExtras(extras));
    }
}
