/*
 * Checks that signing in pushes the expected tracking events into the tag manager's data layer.
 * Before each test, reflection nulls GtmTracker's static instance and empties its static
 * pendingEvents list, and only then calls init(). The test counts the data layer's events, signs
 * in through AppTest, waits for three more, and checks only the new ones.
 */
package com.lornenia.extranet.android.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.tracking.gtm.GtmTracker;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The events the app tracks reach the tag manager's data layer through GtmTracker. */
public class AnalyticsTest extends AppTest {

    /** Each test is a fresh app process: the tracker is built, and its container loaded, anew as the app starts. */
    @Before
    public void freshTracker() throws ReflectiveOperationException {
        Field instance = GtmTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field is set with a null target object; the init() below then runs with no
        // tracker held.
        instance.set(null, null);
        Field pending = GtmTracker.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        ((List<?>) pending.get(null)).clear();
        GtmTracker.init();
    }

    @Test
    public void signInEventsLandInTheDataLayer() {
        DataLayer dataLayer = TagManager.getInstance(ExtranetApplication.instance).getDataLayer();
        // The data layer belongs to the TagManager singleton and can still hold earlier events, so
        // only events from index before onward are checked.
        int before = dataLayer.getEvents().size();
        signIn();
        waitFor("the dashboard's screen view", () -> dataLayer.getEvents().size() >= before + 3);

        List<String> tracked = new ArrayList<>();
        for (Map<String, Object> event : dataLayer.getEvents().subList(before, dataLayer.getEvents().size())) {
            assertEquals("UA-00000000-1", event.get("property_id"));
            // The label is the event name plus its screenName when present: {event=openScreen,
            // screenName=Login} gives "openScreen Login", and {event=login} gives "login".
            tracked.add(event.get("event") + (event.containsKey("screenName") ? " " + event.get("screenName") : ""));
        }
        // containsAll ignores order and any extra events; on failure the message prints every
        // label.
        assertTrue(tracked.toString(), tracked.containsAll(List.of("openScreen Login", "login", "openScreen Dashboard")));
    }
}
