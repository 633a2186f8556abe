// Stand-in for Google Analytics (Play services): the Play services program is not on this machine and analytics is
// not served. No hits are made here (the events stay in the tag-manager stand-in's DataLayer), so nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** No hits wait for a periodic send, whatever the period. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
    }

    /** No hits are waiting. */
    public void dispatchLocalHits() {
    }
}
