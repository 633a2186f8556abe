// Stand-in for Google Tag Manager (Play services): the Play services program is not on this machine and tagmanager
// is not served. Keeps the events pushed to it, in order, for the host's part to read.
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    boolean verboseLogging;

    private final List<Map<String, Object>> events = new ArrayList<>();

    DataLayer() {
    }

    /** Keeps the event as its values with its name under "event". */
    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put("event", eventName);
        events.add(event);
        if (verboseLogging) {
            Log.v("DataLayer", "pushEvent " + event);
        }
    }

    /** The events pushed so far, oldest first. */
    public synchronized List<Map<String, Object>> getEvents() {
        return new ArrayList<>(events);
    }
}
