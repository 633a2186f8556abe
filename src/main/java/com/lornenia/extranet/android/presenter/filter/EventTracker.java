package com.lornenia.extranet.android.presenter.filter;

/**
 * Interface that defines a tracker for events.
 */
public interface EventTracker {

    /**
     * Track an event.
     * @param event The event to track.
     */
    void track(TrackEvent event);

    /**
     * Checks if the event is supported by this tracker.
     * @param event The event type to check.
     * @return True if this tracker handles the event type.
     */
    boolean isSupported(EventType event);
}
