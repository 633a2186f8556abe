package com.lornenia.extranet.android.tracking.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.lornenia.extranet.android.util.log.AppLog;

/**
 * This class handles the Google Tag Manager container refreshing.
 *
 * The refresh only happen if the last refresh was more than an hour ago.
 */
public class ContainerRefresher {
    private static final String TAG = ContainerRefresher.class.getSimpleName();

    /**
     * Starting at zero makes the first call pass the check.
     */
    private static long lastRefreshMillis = 0;
    private static ContainerHolder container;

    /**
     * Constructor private to avoid instantiation.
     */
    private ContainerRefresher(){
    }

    /**
     * Call this method when the container needs to be refreshed. This method will only refresh the
     * container if the last refresh was more than an hour ago.
     */
    public static void refreshIfExpired(){
        long now = System.currentTimeMillis();
        // Passes only when strictly more than 3,600,000 ms have gone by. A refresh at 10:00:00.000
        // lets the next one through only after 11:00:00.000.
        if (now > lastRefreshMillis + 60 * 60 * 1000) { // 1 hour.
            AppLog.logDebug(TAG, "Performing GTM container refresh");
            // The time is stamped before the call, so a call that throws still counts as the
            // refresh for the next hour.
            lastRefreshMillis = now;
            container.refresh();
        }
    }

    /**
     * Set the GTM container holder, this method has to be called before the refresh method is called.
     *
     * @param container The GTM container for this application.
     */
    public static void setContainer(ContainerHolder container) {
        ContainerRefresher.container = container;
    }
}
