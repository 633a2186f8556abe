/*
 * Checks the two layers of stored settings. The first test writes a whole session through the
 * app's SessionPreferences, reads it back through a new instance as a restarted app would, then
 * logs out and confirms that only the user and the logged-in flag are gone while the hotels and
 * the chosen hotel remain. The second test writes through ExtranetPreferences, checks that the raw
 * shared-preferences file under EncryptedPreferences.FILE_NAME does not hold the plain value, and
 * reads every type back through new instances.
 */
package com.lornenia.extranet.android.util.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.model.auth.MyHotel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionPreferencesTest {

    private static final String USER = "{\"user\":{\"id\":7,\"username\":\"anna@lakeside.test\","
            + "\"fullname\":\"Anna Berg\"},\"user_token\":\"token-7\"}";
    /**
     * Two hotels; index 1, chosen below, is the second one, with id 12 and unread_reviews 4.
     */
    private static final String HOTELS = "["
            + "{\"hotel\":{\"id\":11,\"name\":\"Lakeside\"},\"notification_counters\":{\"pending_reservations\":2,\"unread_reviews\":1}},"
            + "{\"hotel\":{\"id\":12,\"name\":\"Harbour\"},\"notification_counters\":{\"pending_reservations\":0,\"unread_reviews\":4}}]";

    @Test
    public void theStoredSessionIsReadBackAfterARestartAndLogoutKeepsOnlyTheHotels() {
        SessionPreferences session = ExtranetApplication.instance.getComponent();
        session.setLoggedUser(ExtranetApplication.gson.fromJson(USER, LoggedUser.class));
        session.setMyHotels(new ArrayList<>(Arrays.asList(ExtranetApplication.gson.fromJson(HOTELS, MyHotel[].class))));
        session.setCurrentHotelIndex(1);
        session.setLoggedIn(true);
        session.setLanguage("fr_FR");

        // A second instance sees only what the first one persisted, so each assertion below checks
        // storage rather than the writer's fields.
        SessionPreferences restarted = new SessionPreferences();
        assertEquals(7, restarted.getLoggedUser().getUser().getId());
        assertEquals("token-7", restarted.getLoggedUser().getToken());
        assertTrue(restarted.isLoggedIn());
        assertEquals(2, restarted.getMyHotels().size());
        assertEquals(12, restarted.getCurrentHotel().getHotel().getId());
        // The value 4 is read from notification_counters.unread_reviews of the chosen hotel.
        assertEquals(4, restarted.getCurrentHotel().getCounters().getReviewsCounter());
        assertEquals("fr_FR", restarted.getLanguage());

        restarted.logout();
        SessionPreferences afterLogout = new SessionPreferences();
        assertNull(afterLogout.getLoggedUser());
        assertFalse(afterLogout.isLoggedIn());
        // After logout the chosen hotel is still the one with id 12, so the hotel list and the
        // index survive it.
        assertEquals(12, afterLogout.getCurrentHotel().getHotel().getId());
    }

    @Test
    public void valuesAreStoredEncryptedAndReadBackAsWritten() {
        Context context = RuntimeEnvironment.getApplication();
        ExtranetPreferences preferences = new ExtranetPreferences(context);
        preferences.putString("pref_gcm_token", "gcm-token-abc");
        preferences.putInt("pref_notification_daily_hour", 7);
        preferences.putBoolean("pref_notification_daily", false);

        // Keys are looked up by their plain names, so only the values are checked for the plain
        // text.
        Map<String, ?> stored = context.getSharedPreferences(EncryptedPreferences.FILE_NAME, Context.MODE_PRIVATE).getAll();
        assertFalse(((String) stored.get("pref_gcm_token")).contains("gcm-token-abc"));

        ExtranetPreferences reopened = new ExtranetPreferences(context);
        assertEquals("gcm-token-abc", reopened.getString("pref_gcm_token", null));
        // The defaults 9 and true differ from the stored 7 and false, so these asserts pass only
        // if the values come from storage.
        assertEquals(7, reopened.getInt("pref_notification_daily_hour", 9));
        assertFalse(reopened.getBoolean("pref_notification_daily", true));

        // Storing null and reopening makes the read fall back to the caller's default, here
        // "none".
        reopened.putString("pref_gcm_token", null);
        assertEquals("none", new ExtranetPreferences(context).getString("pref_gcm_token", "none"));
    }
}
