/*
 * Tests the settings screen under Robolectric, with each test signing in and opening the screen
 * from the drawer through open(). The tests then click its views directly, and read the results
 * back from the session preferences in ExtranetApplication.instance, from the shadow
 * NotificationManager and from fresh server requests. The push helper builds the same Bundle a
 * push would carry and hands it to GcmNotifier.handleNotification, so the stored switches decide
 * what is shown. The activity and controller fields come from AppTest and are reassigned when the
 * activity is recreated.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.gcm.GcmNotifier;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.rest.requests.hotel.HotelSummaryRequest;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.components.dialogs.RadioOptionsDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Notification switches, app language and app version, on the settings screen opened from the drawer. */
public class SettingsFragmentTest extends AppTest {

    /**
     * Every test needs a signed-in session before the drawer entry can be opened, so signIn always
     * runs first.
     */
    private SettingsFragment open() {
        signIn();
        return (SettingsFragment) openFromDrawer(R.id.settings);
    }

    @Test
    public void notificationSwitchesAreStoredAndReadByThePushes() {
        SettingsFragment settings = open();
        List<SwitchCompat> switches = new ArrayList<>();
        collect(settings.getView(), SwitchCompat.class, switches);
        // Only visible switches count, so hidden ones in the layout do not shift the indices the
        // test relies on.
        switches.removeIf(s -> !s.isShown());
        assertEquals(3, switches.size());
        SessionPreferences session = ExtranetApplication.instance.getComponent();

        // Going by the assertions, switch 0 turns off pending reservations and switch 2 turns off
        // updates, while the daily summary stays on.
        switches.get(0).performClick();
        switches.get(2).performClick();
        assertFalse(session.isNotificationPending());
        assertTrue(session.isNotificationDaily());
        assertFalse(session.isNotificationUpdate());

        // The extras are key/value pairs, here is_reminder=false and pending_reservations=2, and
        // both pushes belong to switches that are now off.
        push("pending_reservation", "is_reminder", "false", "pending_reservations", "2");
        push("reservation_update", "pending_reservations", "2");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither push may post a notification, while the daily_update push that follows must post
        // exactly one.
        assertEquals(0, shadowOf(notifications).size());
        push("daily_update", "events_list", "2 new reservations");
        assertEquals(1, shadowOf(notifications).size());

        // Clicking switch 1 turns off the daily summary, and switch 0 must still be unchecked from
        // the first click.
        switches.get(1).performClick();
        assertFalse(session.isNotificationDaily());
        assertFalse(switches.get(0).isChecked());
    }

    @Test
    public void choosingFrenchRebuildsTheScreenAndTheServerAnswersInFrench() {
        SettingsFragment settings = open();
        // The row is found by its label text, and before the change it shows the current language,
        // English.
        View language = row(settings.getView(), settings.getString(R.string.settings_entry_language));
        assertTrue(allTexts(language).contains("English"));

        language.performClick();
        idle(500);
        // The dialog is read from the fragment's optionsDialog field after the idle, and option 1
        // is the one that makes the language fr_FR.
        LanguageOptionsDialog dialog = (LanguageOptionsDialog) settings.optionsDialog;
        ListView options = (ListView) dialog.getView().findViewById(R.id.optionsList);
        ((ViewGroup) options.getChildAt(1)).findViewById(R.id.radio_btn).performClick();
        dialog.getView().findViewById(R.id.completed_btn).performClick();
        idle(500);

        // Choosing the option does several things at once: it stores fr_FR, switches the default
        // Locale and re-inflates the texts, so the toolbar title and the row both read in French.
        assertEquals("fr_FR", ExtranetApplication.instance.getComponent().getLanguage());
        assertEquals(Locale.FRANCE, Locale.getDefault());
        assertEquals("Paramètres", settings.getToolbar().getTitle().toString());
        assertTrue(allTexts(settings.getView()).toString(), allTexts(settings.getView()).contains("Français"));

        // The next request carries the choice as Accept-Language: the server answers in French.
        HotelSummaryRequest request = new HotelSummaryRequest();
        Bundle params = new Bundle();
        params.putString("bundle_hotel_id", "101");
        request.setParams(params);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the success and the error callback fill answer, so the wait ends either way; an
        // error object would then fail the Hotel cast below.
        request.executeAsync(new Handler(Looper.getMainLooper()), answer::set, answer::set);
        waitFor("the hotel summary", () -> answer.get() != null);
        assertEquals("Très bien", ((Hotel) answer.get()).getReviewsScore().getScoreLabel());

        // The screen below notices the change when it comes back: the drawer it rebinds is in French.
        activity.onBackPressed();
        waitFor("the drawer in French", () -> allTexts(view(R.id.navigation_view_list)).contains("Tableau de bord"));
    }

    @Test
    public void theAppGoesAwayQuietlyWithTheLanguageDialogOpen() {
        // Pause, stop and destroy are called in that order with the language dialog still showing,
        // and the test passes when none of them throws.
        SettingsFragment settings = open();
        row(settings.getView(), settings.getString(R.string.settings_entry_language)).performClick();
        idle(500);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        idle(500);
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void theLanguageDialogStaysWhenTheDeviceTurns() {
        SettingsFragment settings = open();
        row(settings.getView(), settings.getString(R.string.settings_entry_language)).performClick();
        idle(500);
        // recreate() replaces the activity as a device turn would, and the field is reassigned so
        // the later helpers act on the new instance.
        activity = controller.recreate().get();
        idle(500);
        // The dialog is looked up by its tag in the new activity's fragment manager, because the
        // old settings.optionsDialog belongs to the destroyed activity.
        RadioOptionsDialog dialog = (RadioOptionsDialog) activity.getSupportFragmentManager().findFragmentByTag("RadioOptionsDialog");
        ListView options = (ListView) dialog.getView().findViewById(R.id.optionsList);
        ((ViewGroup) options.getChildAt(1)).findViewById(R.id.radio_btn).performClick();
        dialog.getView().findViewById(R.id.completed_btn).performClick();
        idle(500);
        assertEquals("fr_FR", ExtranetApplication.instance.getComponent().getLanguage());
        // currentFragment() is read instead of settings, which is still tied to the old activity.
        assertTrue(allTexts(currentFragment().getView()).contains("Français"));
    }

    @Test
    public void showsTheAppVersion() {
        SettingsFragment settings = open();
        // The version text is the label followed directly by 1.0, with no separator; the message
        // prints every text on failure.
        assertTrue(allTexts(settings.getView()).toString(),
                allTexts(settings.getView()).contains(settings.getString(R.string.settings_entry_version) + "1.0"));
    }

    private void push(String key, String... extras) {
        Bundle data = new Bundle();
        data.putString("notification_key", key);
        data.putString("user_id", "17");
        data.putString("hotel_id", "101");
        // The index steps by two to pair each key with its value, so an odd count of extras throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) data.putString(extras[i], extras[i + 1]);
        GcmNotifier.handleNotification(activity, "test", data);
    }

    /** The clickable row whose texts include the given one. */
    private static View row(View v, String text) {
        // A clickable view is tested before its children, so the outermost clickable ancestor
        // holding the text wins; null means no match.
        if (v.hasOnClickListeners() && allTexts(v).contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
