/*
 * Application subclass that prepares process-wide state when the app starts and offers two session
 * helpers. onCreate publishes itself through the static instance and sets up languages and the
 * REST contract. It then reads the API user and password from string resources, builds the shared
 * Gson and its Retrofit converter, starts the tracking modules, and finally creates the
 * SessionPreferences that getComponent returns. restart resets the login state and relaunches
 * MainActivity. checkNetworkAndRun either dispatches a request or, when offline, shows a snackbar
 * whose retry action calls it again through NetworkCheckClickListener.
 */
package com.lornenia.extranet.android;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornenia.extranet.android.tracking.gtm.GtmTracker;
import com.lornenia.extranet.android.analytics.NewRelicInitializer;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.core.RestContract;
import com.lornenia.extranet.android.util.language.LanguageUtils;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;

import retrofit.converter.GsonConverter;
import rx.functions.Action1;

/**
 * Singleton that is initialized upon application bootstrap.
 */
public class ExtranetApplication extends Application {
    private static final String tag = ExtranetApplication.class.getSimpleName();

    /**
     * These statics are filled in onCreate, so they are null until the application has been
     * created.
     */
    public static ExtranetApplication instance;
    public static Gson gson;
    public static GsonConverter gsonConverter;
    public static String apiUser;
    public static String apiPass;

    /**
     * Created last in onCreate; getComponent returns null before that.
     */
    private SessionPreferences component;

    @Override public void onCreate() {
        super.onCreate();

        AppLog.logInfo(tag, "Extranet booting up...");
        instance = this;

        LanguageUtils.initLanguages();

        RestContract.init(getApplicationContext(), null, null);

        apiUser = getString(R.string.api_user);
        apiPass = getString(R.string.api_pass);

        initGson();
        initModules();

        component = new SessionPreferences();
    }

    /**
     * Only fields with the Expose annotation are read or written, and null fields are still
     * serialized; calling this again replaces both gson and the converter built on it.
     */
    public static void initGson() {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create();
        gsonConverter = new GsonConverter(gson);
    }

    private void initModules() {
        GtmTracker.init();
        NewRelicInitializer.initNewRelic(this);
    }

    @Override public void onTerminate() {
        AppLog.logInfo(tag, "Extranet shutting down...");

        super.onTerminate();
    }

    /**
     * Logout and hotel clearing run only when asked, but the logged-in flag is always cleared; the
     * old activity finishes after the new one starts, and all notifications posted by the app are
     * cancelled.
     */
    public void restart(final MainActivity activity, final boolean shouldIncludeLogout, Bundle extras) {
        if (shouldIncludeLogout) {
            getComponent().logout();
            getComponent().clearHotels();
        }

        getComponent().setLoggedIn(false);
        Intent i = new Intent(activity, MainActivity.class);
        if (extras != null)
            i.putExtras(extras);

        activity.startActivity(i);
        activity.finish();
        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Synchronized on the application. new Handler() binds to the calling thread's Looper, so this
     * must be called from a thread that has one. Returns true only when the request was
     * dispatched.
     */
    public synchronized boolean checkNetworkAndRun(final View view,
                                                   final BaseRequest request,
                                                   final Action1 onSuccess,
                                                   final Action1<Throwable> onError) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            request.executeAsync(new Handler(), onSuccess, onError);
            return true;
        }

        // Offline: offer a retry action that checks the network again. A background caller (the
        // daily update) passes no view, and has nowhere to show it.
        if (view == null) {
            return false;
        }
        final Snackbar snack = Snackbar.make(view, getString(R.string.error_no_network), Snackbar.LENGTH_LONG);
        // Each retry repeats this whole check, so staying offline shows a fresh snackbar.
        snack.setAction(getString(R.string.snackbar_retry_action_label), new NetworkCheckClickListener(this, view, request, onSuccess, onError));
        snack.show();
        return false;
    }

    public SessionPreferences getComponent() {
        return component;
    }
}
