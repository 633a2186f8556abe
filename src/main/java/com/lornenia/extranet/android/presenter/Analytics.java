/*
 * Sends an event of a given EventType to each registered tracker that supports it, with the
 * tracking itself done on an io thread. track wraps the caller's Handler in a scheduler. trackOn
 * builds the tracker list on first use, then runs a pipeline that splits the list and keeps the
 * trackers whose isSupported accepts the type. Each kept tracker goes to TrackAction, and failures
 * are logged by TrackErrorAction.
 */
package com.lornenia.extranet.android.presenter;

import android.os.Bundle;
import android.os.Handler;

import com.lornenia.extranet.android.presenter.filter.EventTracker;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.tracking.gtm.GtmTracker;

import java.util.ArrayList;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.HandlerScheduler;
import rx.schedulers.Schedulers;

public class Analytics {
    static final String tag = Analytics.class.getSimpleName();

    private static ArrayList<EventTracker> trackers;
    private static boolean initialized = false;

    public static void track(Handler handler, EventType tracker, Bundle data) {
        Scheduler scheduler = HandlerScheduler.from(handler);
        trackOn(scheduler, tracker, data);
    }

    private static void trackOn(Scheduler scheduler, EventType tracker, Bundle data) {
        initTrackers();
        // The whole list is emitted as one item and then split into single trackers
        Observable.just(trackers)
                .observeOn(Schedulers.io())
                .subscribeOn(scheduler)
                .flatMap(new EventListToObservable())
                .filter(new SupportedEventFilter(tracker))
                .subscribe(new TrackAction(tracker, data), new TrackErrorAction(tracker));
    }

    /**
     * Builds the list once, on the calling thread, with the GtmTracker instance as its only entry.
     */
    private static void initTrackers() {
        if (!initialized) {
            trackers = new ArrayList<>();
            trackers.add(GtmTracker.getInstance());
            initialized = true;
        }
    }
}
