// Stand-in for the NewRelic agent: it is not served, and its collector server can't be had here. The agent is
// configured and started as the app asks; it has nowhere to report to, so starting it only logs that it did.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

public final class NewRelic {

    private static final int INFO = 3;

    private int logLevel = INFO;
    private boolean loggingEnabled = true;

    private NewRelic() {
    }

    /** The token names the app on the collector, which isn't there. */
    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    /** Higher logs more; 3 is info. */
    public NewRelic withLogLevel(int level) {
        logLevel = level;
        return this;
    }

    public NewRelic withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public void start(Context context) {
        if (loggingEnabled && logLevel >= INFO) {
            Log.i("NewRelic", "Agent started for " + context.getPackageName() + "; it reports nowhere");
        }
    }
}
