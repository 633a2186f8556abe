// Stand-in for Google Tag Manager (Play services): the Play services program is not on this machine and tagmanager
// is not served. Containers load from the app's default container resource only (there is no server to fetch a
// newer one from), and pushed events are kept in the DataLayer.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Logs each event pushed to the data layer. */
    public void setVerboseLoggingEnabled(boolean enable) {
        dataLayer.verboseLogging = enable;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /** Loads the default container (a raw JSON resource); the result's status tells whether it could be read. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId,
                                                                        int defaultContainerResourceId) {
        return new PendingResult<>(new ContainerHolder(context, containerId, defaultContainerResourceId));
    }

    /** Events are kept in the data layer, not sent anywhere, so nothing waits to be sent. */
    public void dispatch() {
    }
}
