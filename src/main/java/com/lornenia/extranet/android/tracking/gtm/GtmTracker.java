/*
 * Sends tracked app events to the Google Tag Manager data layer, queuing them until the container
 * has loaded. The private constructor, reached through init or getInstance, starts an asynchronous
 * container load with a two-second result timeout. ContainerLoadCallback and FunctionCallback
 * later set the static containerReady flag and flush the queue through processPendingEvents. track
 * stamps each event with the configured Analytics property id, then either queues it or pushes it,
 * sending hits by hand when the gtm_manual_dispatch resource is set.
 */
package com.lornenia.extranet.android.tracking.gtm;

import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.EventTracker;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.presenter.filter.TrackEvent;
import com.lornenia.extranet.android.util.log.AppLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A singleton class to manage Google Tag Mangager.
 */
public class GtmTracker implements EventTracker {

    static final String TAG = GtmTracker.class.getSimpleName();
    /**
     * Set on the first getInstance call; processPendingEvents and track read its tagManager and
     * dispatch settings.
     */
    private static volatile GtmTracker instance;
    static volatile Container container;
    private static DataLayer dataLayer;
    private static String propertyId;
    /**
     * Set to true by the load callbacks. While it is false, track appends to pendingEvents instead
     * of pushing.
     */
    static boolean containerReady = false;
    /**
     * Holds the events tracked before the container is ready, in arrival order, until
     * processPendingEvents pushes them and clears the list.
     */
    private static final ArrayList<TrackEvent> pendingEvents = new ArrayList<>();
    /**
     * Filled once in the static block below and read only by isSupported. It currently lists every
     * EventType constant.
     */
    private static final Set<EventType> supportedEvents = new HashSet<>();

    private final TagManager tagManager;
    /**
     * Read from resources once. When it is true, each push is followed by an explicit dispatch
     * instead of relying on periodic sending.
     */
    private final boolean manualDispatch;
    private final boolean playServicesAvailable;

    static {
        supportedEvents.add(EventType.OPEN_SCREEN);
        supportedEvents.add(EventType.LOGIN);
        supportedEvents.add(EventType.RESERVATION_CHECKIN_CONFIRM);
        supportedEvents.add(EventType.RESERVATION_CONFIRM);
        supportedEvents.add(EventType.RESERVATION_DECLINE);
        supportedEvents.add(EventType.RESERVATION_NO_SHOW);
        supportedEvents.add(EventType.RESERVATION_SEARCH);
        supportedEvents.add(EventType.STATISTICS_SELECT_TIMERANGE);

        supportedEvents.add(EventType.AVAIL_OPEN_BULK_SELECTION);
        supportedEvents.add(EventType.AVAIL_OPEN_BULK_VIEW);
        supportedEvents.add(EventType.AVAIL_BULK_SAVE);
        supportedEvents.add(EventType.AVAIL_BULK_ROOM);
        supportedEvents.add(EventType.AVAIL_BULK_INPUT);
        supportedEvents.add(EventType.AVAIL_BULK_INPUT_DONE);
        supportedEvents.add(EventType.AVAIL_BULK_FROM_DATE);
        supportedEvents.add(EventType.AVAIL_BULK_TO_DATE);
        supportedEvents.add(EventType.AVAIL_QUICK_UPDATE);
        supportedEvents.add(EventType.AVAIL_QUICK_UPDATE_DONE);

        supportedEvents.add(EventType.PRICE_OPEN_BULK_SELECTION);
        supportedEvents.add(EventType.PRICE_OPEN_BULK_VIEW);
        supportedEvents.add(EventType.PRICE_BULK_SAVE);
        supportedEvents.add(EventType.PRICE_BULK_ROOM);
        supportedEvents.add(EventType.PRICE_BULK_RATE_PLAN);
        supportedEvents.add(EventType.PRICE_BULK_OCCUPANCY);
        supportedEvents.add(EventType.PRICE_BULK_INPUT);
        supportedEvents.add(EventType.PRICE_BULK_INPUT_DONE);
        supportedEvents.add(EventType.PRICE_BULK_FROM_DATE);
        supportedEvents.add(EventType.PRICE_BULK_TO_DATE);
        supportedEvents.add(EventType.PRICE_BULK_SPECIFIC_DAYS);
        supportedEvents.add(EventType.PRICE_QUICK_UPDATE);
        supportedEvents.add(EventType.PRICE_QUICK_UPDATE_DONE);
    }

    /**
     * Builds a gtm container and sets up the Tag Manager.
     */
    private GtmTracker() {
        AppLog.logInfo(TAG, "GTMTracker: GTMTracker -> Starting GTM Tracker...");
        tagManager = TagManager.getInstance(ExtranetApplication.instance);
        // Resets the shared flag so that events queue until this instance's container load reports
        // back.
        containerReady = false;
        boolean debug = ExtranetApplication.instance.getResources().getBoolean(R.bool.gtm_debug);

        manualDispatch = ExtranetApplication.instance.getResources().getBoolean(R.bool.gtm_manual_dispatch);

        tagManager.setVerboseLoggingEnabled(debug);
        // Checked once here. Every later dispatch uses this to choose between tagManager.dispatch() and
        // GoogleAnalytics...dispatchLocalHits().
        playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ExtranetApplication.instance) == ConnectionResult.SUCCESS;

        // A local dispatch period of 0 turns off Google Analytics' periodic dispatch, so hits go
        // out only through the explicit dispatch calls in processPendingEvents and track.
        if (manualDispatch) {
            GoogleAnalytics.getInstance(ExtranetApplication.instance).setLocalDispatchPeriod(0);
        }
        dataLayer = tagManager.getDataLayer();

        // Stamped as property_id on every event that passes through track.
        propertyId = ExtranetApplication.instance.getString(R.string.ga_trackingId);

        String containerPath = ExtranetApplication.instance.getString(R.string.gtm_container_id);
        AppLog.logInfo(TAG, "GTMTracker: GTMTracker -> Container ID selected " + containerPath);
        ContainerLoadCallback originCallback = new ContainerLoadCallback(this);
        // Prefers a saved or downloaded container and falls back to the bundled raw default. The
        // callback gets a result within two seconds, with a failure status if loading has not
        // finished by then.
        tagManager.loadContainerPreferNonDefault(containerPath, R.raw.gtm_container).setResultCallback(originCallback, 2L, TimeUnit.SECONDS);
    }

    /**
     * Instantiates the GtmTracker.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Returns the instance of the analytics tracker.
     *
     * @return The instance.
     */
    public static EventTracker getInstance() {
        // The first call, whether from init, track or processPendingEvents, runs the constructor
        // and so starts the container load.
        if (instance == null) {
            instance = new GtmTracker();
        }
        return instance;
    }

    /**
     * Pushes the pending events to the data layer.
     */
    static void processPendingEvents() {
        //Make sure the tracker exists
        getInstance();

        AppLog.logInfo(TAG, "GTMTracker: processPendingEvents");
        try {
            if (pendingEvents != null) {
                for (TrackEvent event : pendingEvents) {
                    AppLog.logInfo(TAG, "GTMTracker: processPendingEvents -> Processing event " + event.getType().getEventName());
                    // dataLayer is normally set in the constructor; if it is still null, it is
                    // read again from the tag manager.
                    if (dataLayer == null) {
                        dataLayer = instance.tagManager.getDataLayer();
                    }
                    // Queued events go out in the order they were added, each under its type's
                    // event name.
                    dataLayer.pushEvent(event.getType().getEventName(), TrackEvent.toGtmMap(event.getData()));
                }
                // This runs only after the loop finishes. If a push throws, the clear is skipped
                // and the whole queue stays in place for the next flush.
                pendingEvents.clear();
                if (instance.manualDispatch) {
                    // One dispatch covers the whole flushed batch. Without Play services,
                    // Analytics' locally stored hits are sent instead.
                    if (instance.playServicesAvailable) {
                        instance.tagManager.dispatch();
                    } else {
                        GoogleAnalytics.getInstance(ExtranetApplication.instance).dispatchLocalHits();
                    }
                }
            }
            AppLog.logInfo(TAG, "GTMTracker: processPendingEvents -> DONE");
        } catch (Exception e) {
            AppLog.logException(TAG, "GTMTracker: processPendingEvents -> ERROR", e);
        }
    }

    @Override
    public void track(TrackEvent event) {
        //Make sure the tracker exists
        getInstance();
        AppLog.logInfo(TAG, "GTMTracker: track -> Tracking event " + event.getType().getEventName());
        // Makes sure there is a Bundle to add property_id to and to convert for the data layer.
        if (event.getData() == null) {
            event.setData(new Bundle());
        }
        if (propertyId != null) {
            event.getData().putString("property_id", propertyId);
        }
        // When the container is ready, older queued events are flushed first, so the new event is
        // pushed after them.
        if (containerReady) {
            if(pendingEvents != null && !pendingEvents.isEmpty()) {
                AppLog.logInfo(TAG, "GTMTracker: track -> Processing pending events. Remaining "+pendingEvents.size());
                processPendingEvents();
            }
            dataLayer.pushEvent(event.getType().getEventName(), TrackEvent.toGtmMap(event.getData()));
            if (instance.manualDispatch) {
                if (instance.playServicesAvailable) {
                    instance.tagManager.dispatch();
                } else {
                    GoogleAnalytics.getInstance(ExtranetApplication.instance).dispatchLocalHits();
                }
            }
            // Each successful push may trigger a container refresh, at most once an hour.
            ContainerRefresher.refreshIfExpired();
            AppLog.logInfo(TAG, "GTMTracker: track -> Event " + event.getType().getEventName() + " successfully tracked!");
        } else {
            AppLog.logDebug(TAG, "GTMTracker: track -> Container not available, event is now PENDING!");
            // The event is stored with property_id already added, and processPendingEvents pushes
            // it later.
            pendingEvents.add(event);
        }
    }

    @Override
    public boolean isSupported(EventType event) {
        // Looks the type up in the static set; a null type is not in the set, so it returns false.
        return supportedEvents.contains(event);
    }
}
