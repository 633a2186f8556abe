/*
 * Starts the New Relic agent with the application token from string resources, turning agent
 * logging on only outside the live environment; a null context is logged and start-up is skipped.
 */
package com.lornenia.extranet.android.analytics;

import android.content.Context;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;
import com.newrelic.agent.android.NewRelic;

/**
 * Initializes New Relic Tracker SDK.
 */
public class NewRelicInitializer {
    private static final String TAG = NewRelicInitializer.class.getSimpleName();

    public static void initNewRelic(Context context) {
        if (context != null) {
            AppLog.logDebug(TAG, "Initializing New Relic tracker...");
            final String token = context.getString(R.string.new_relic_token);
            // Logging is the inverse of the live_environment flag: true there gives no agent
            // logging, false turns it on.
            final NewRelic newRelic = NewRelic.withApplicationToken(token).withLogLevel(3).withLoggingEnabled
                    (!context.getResources().getBoolean(R.bool.live_environment));
            newRelic.start(context);
        } else {
            AppLog.logDebug(TAG, "Cannot initialize New Relic Tracker without a Context.");
        }
    }
}
