// Stand-in for the NewRelic agent: it is not served, and its collector server can't be had here. The agent is
// configured and started as the app asks; it has nowhere to report to, so its called members do nothing.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic {

    private NewRelic() {
    }

    /** The token names the app on the collector, which isn't there. */
    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withLogLevel(int level) {
        return this;
    }

    public NewRelic withLoggingEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }
}
