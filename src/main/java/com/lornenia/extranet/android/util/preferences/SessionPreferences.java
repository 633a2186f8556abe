/*
 * Keeps the session's settings in memory and writes each change through to encrypted preferences.
 * The constructor runs loadPreferences once, reading every key with a default and parsing the
 * stored user and hotel list as JSON with the application's Gson. Setters update the field first
 * and then persist it through a freshly built ExtranetPreferences, while getters return only the
 * cached field. Writes made by another instance therefore stay invisible here until a new instance
 * is constructed. logout and clearHotels remove keys rather than storing nulls.
 */
package com.lornenia.extranet.android.util.preferences;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.gcm.GcmRegistrationService;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.util.language.LanguageUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class SessionPreferences {

    private static final String TAG = SessionPreferences.class.getSimpleName();

    /**
     * Locale string such as "en_GB"; getLanguageCode returns the part before the first underscore.
     */
    private String language;
    private LoggedUser loggedUser;
    private boolean loggedIn;
    /**
     * Index into myHotels used directly by getCurrentHotel, so callers must keep it below the
     * list's size.
     */
    private int currentHotelIndex;
    /**
     * Null when nothing is stored, when parsing fails, or after clearHotels.
     */
    private ArrayList<MyHotel> myHotels;

    private boolean gcmTokenSent;
    private boolean gcmRegistrationComplete;
    private String gcmToken;

    private boolean notificationPending;
    private boolean notificationDaily;
    private boolean notificationUpdate;
    private int notificationDailyHour;
    private int notificationDailyMinutes;

    private boolean reviewsDetailScreenOpen;

    public SessionPreferences() {
        loadPreferences();
    }

    /**
     * Each save helper builds a new ExtranetPreferences from the application context on every
     * call, so ExtranetApplication.instance must be set.
     */
    private static void saveBoolean(String key, Boolean value) {
        Context context = ExtranetApplication.instance.getApplicationContext();
        ExtranetPreferences preferences = new ExtranetPreferences(context);
        preferences.putBoolean(key, value);
    }

    private static void saveInt(String key, Integer value) {
        Context context = ExtranetApplication.instance.getApplicationContext();
        ExtranetPreferences preferences = new ExtranetPreferences(context);
        preferences.putInt(key, value);
    }

    private static void saveString(String key, String value) {
        Context context = ExtranetApplication.instance.getApplicationContext();
        ExtranetPreferences preferences = new ExtranetPreferences(context);
        preferences.putString(key, value);
    }

    private static void removePreference(String key) {
        Context context = ExtranetApplication.instance.getApplicationContext();
        ExtranetPreferences preferences = new ExtranetPreferences(context);
        preferences.remove(key);
    }

    /**
     * Runs only from the constructor; each field falls back to its default when its key is absent.
     */
    private void loadPreferences() {
        Context context = ExtranetApplication.instance.getApplicationContext();
        ExtranetPreferences preferences = new ExtranetPreferences(context);

        language = preferences.getString("pref_current_language", null);
        // For example, a device locale of "de_DE" is kept only if isSupportedLanguage accepts it,
        // and otherwise "en_GB" is used. The fallback is not written back, so it is derived again
        // on each load until setLanguage stores a value.
        if (language == null) {
            String defaultLanguage = Locale.getDefault().toString();
            if (defaultLanguage != null && LanguageUtils.isSupportedLanguage(defaultLanguage)) {
                language = defaultLanguage;
            } else {
                language = "en_GB"; // English is the default language
            }
        }

        // The resolved language is applied on every construction, whether it was stored or
        // derived.
        LanguageUtils.applyLanguage(language);

        String userInfo = preferences.getString("pref_current_user", null);
        // If parsing fails, the error is only logged and loggedUser stays null.
        if (userInfo != null) {
            try {
                JsonReader reader = new JsonReader(new StringReader(userInfo));
                loggedUser = ExtranetApplication.gson.fromJson(reader, LoggedUser.class);
                reader.close();
            } catch (Exception e) {
                Log.e(TAG, "Could not parse the user information json stored in the shared preferences");
            }
        }

        // loggedIn is read separately from the user JSON, so it can be true while loggedUser is
        // null after a parse failure.
        loggedIn = preferences.getBoolean("pref_current_user_logged_in", false);
        currentHotelIndex = preferences.getInt("pref_current_hotel_index", 0);
        String myHotelsString = preferences.getString("pref_my_hotels", null);
        if (myHotelsString != null) {
            try {
                JsonReader reader = new JsonReader(new StringReader(myHotelsString));
                MyHotel[] myHotelsArray = ExtranetApplication.gson.fromJson(reader, MyHotel[].class);
                // Copied into an ArrayList so the list can grow and shrink, unlike the fixed-size
                // view that Arrays.asList returns.
                myHotels = new ArrayList<>(Arrays.asList(myHotelsArray));
                reader.close();
            } catch (Exception e) {
                Log.e(TAG, "Could not parse the user information json stored in the shared preferences");
            }
        }

        gcmTokenSent = preferences.getBoolean("pref_gcm_token_sent", false);
        gcmRegistrationComplete = preferences.getBoolean("pref_gcm_registration_complete", false);
        gcmToken = preferences.getString("pref_gcm_token", null);

        // Notification flags default to true and the daily time to 9:00 when no value is stored.
        notificationPending = preferences.getBoolean("pref_notification_pending", true);
        notificationDaily = preferences.getBoolean("pref_notification_daily", true);
        notificationUpdate = preferences.getBoolean("pref_notification_update", true);
        notificationDailyHour = preferences.getInt("pref_notification_daily_hour", 9);
        notificationDailyMinutes = preferences.getInt("pref_notification_daily_minutes", 0);

        reviewsDetailScreenOpen = preferences.getBoolean("pref_reviews_detail_screen_open", false);
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Stores any int without a range check; it is read back as is on the next load.
     */
    public void setCurrentHotelIndex(int currentHotelIndex) {
        this.currentHotelIndex = currentHotelIndex;
        saveInt("pref_current_hotel_index", this.currentHotelIndex);
    }

    /**
     * Swaps the cached list in place and then rewrites the whole list as JSON. It does nothing
     * when there are no hotels, and Collections.swap throws if i or j is out of range.
     * currentHotelIndex is not adjusted: with index 0, swapHotels(0, 2) makes getCurrentHotel
     * return what was the third hotel.
     */
    public void swapHotels(int i, int j) {
        ArrayList<MyHotel> myHotels = getMyHotels();
        if (myHotels != null) {
            Collections.swap(myHotels, i, j);
            saveString("pref_my_hotels", ExtranetApplication.gson.toJson(myHotels));
        }
    }

    /**
     * Passing null is treated as a logout instead of storing an empty user.
     */
    public void setLoggedUser(LoggedUser loggedUser) {
        if (loggedUser != null) {
            this.loggedUser = loggedUser;
            saveString("pref_current_user", ExtranetApplication.gson.toJson(this.loggedUser));
        } else {
            logout();
        }
    }

    /**
     * Only stores the value; LanguageUtils.applyLanguage runs only in loadPreferences, so the new
     * language takes effect on the next load.
     */
    public void setLanguage(String language) {
        this.language = language;
        saveString("pref_current_language", this.language);
    }

    /**
     * Keeps the caller's list reference, so later edits to that list reach the cache but not
     * storage until saveMyHotels. Null clears the hotels and resets the index.
     */
    public void setMyHotels(ArrayList<MyHotel> myHotels) {
        if (myHotels != null) {
            this.myHotels = myHotels;
            saveString("pref_my_hotels", ExtranetApplication.gson.toJson(this.myHotels));
        } else {
            clearHotels();
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        saveBoolean("pref_current_user_logged_in", this.loggedIn);
    }

    /**
     * Linear scan that keeps the last match, so with duplicate ids the later hotel wins. It
     * returns null when nothing matches and requires myHotels to be non-null.
     */
    public MyHotel findHotelById(int hotelId) {
        MyHotel selectedHotel = null;
        for (MyHotel hotel : myHotels) {
            if (hotel.getHotel().getId() == hotelId) {
                selectedHotel = hotel;
            }
        }
        return selectedHotel;
    }

    /**
     * "en_GB" gives "en"; a string with no underscore is returned whole.
     */
    public String getLanguageCode() {
        return language.split("_")[0];
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
        saveString("pref_gcm_token", this.gcmToken);
    }

    public void setGcmTokenSent(boolean gcmTokenSent) {
        this.gcmTokenSent = gcmTokenSent;
        saveBoolean("pref_gcm_token_sent", this.gcmTokenSent);
    }

    public LoggedUser getLoggedUser() {
        return loggedUser;
    }

    public void setGcmRegistrationComplete(boolean gcmRegistrationComplete) {
        this.gcmRegistrationComplete = gcmRegistrationComplete;
        saveBoolean("pref_gcm_registration_complete", this.gcmRegistrationComplete);
    }

    public void setNotificationPending(boolean notificationPending) {
        this.notificationPending = notificationPending;
        saveBoolean("pref_notification_pending", this.notificationPending);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public ArrayList<MyHotel> getMyHotels() {
        return myHotels;
    }

    public void setNotificationDaily(boolean notificationDaily) {
        this.notificationDaily = notificationDaily;
        saveBoolean("pref_notification_daily", this.notificationDaily);
    }

    /**
     * Requires myHotels to be non-null and currentHotelIndex to be within its size.
     */
    public MyHotel getCurrentHotel() {
        return myHotels.get(currentHotelIndex);
    }

    public void setNotificationUpdate(boolean notificationUpdate) {
        this.notificationUpdate = notificationUpdate;
        saveBoolean("pref_notification_update", this.notificationUpdate);
    }

    /**
     * Re-serializes the cached list after in-place edits; if the list is null, this goes through
     * clearHotels and also resets the index.
     */
    public void saveMyHotels() {
        setMyHotels(getMyHotels());
    }

    public void setReviewsDetailScreenOpen(boolean reviewsDetailScreenOpen) {
        this.reviewsDetailScreenOpen = reviewsDetailScreenOpen;
        saveBoolean("pref_reviews_detail_screen_open", this.reviewsDetailScreenOpen);
    }

    /**
     * Removes the stored user, persists loggedIn as false, then resets GCM registration state;
     * hotels, language and notification settings are left in place.
     */
    public void logout() {
        loggedUser = null;
        removePreference("pref_current_user");
        setLoggedIn(false);
        GcmRegistrationService.resetRegistrationState();
    }

    /**
     * Removes both keys so the next load falls back to index 0 and no hotels.
     */
    public void clearHotels() {
        myHotels = null;
        currentHotelIndex = 0;
        removePreference("pref_current_hotel_index");
        removePreference("pref_my_hotels");
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public boolean isGcmTokenSent() {
        return gcmTokenSent;
    }

    public boolean isGcmRegistrationComplete() {
        return gcmRegistrationComplete;
    }

    public boolean isNotificationPending() {
        return notificationPending;
    }

    public boolean isNotificationDaily() {
        return notificationDaily;
    }

    public boolean isNotificationUpdate() {
        return notificationUpdate;
    }

    public int getNotificationDailyHour() {
        return notificationDailyHour;
    }

    public int getNotificationDailyMinutes() {
        return notificationDailyMinutes;
    }

    public boolean isReviewsDetailScreenOpen() {
        return reviewsDetailScreenOpen;
    }

}
