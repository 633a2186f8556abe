/*
 * Base for the app's fragments: it records when a screen started loading, sends one open-screen
 * analytics event per load, watches the locale language for changes, and turns request errors into
 * snackbars or an app restart. onCreate stamps the start time and the language. onActivityCreated
 * builds the refresh receiver; onResume registers it for "broadcast_refresh_content" and onPause
 * unregisters it, and each broadcast it gets reaches onRefreshRequested. onBringToFront and
 * onResume both run checkLanguageChange, and onDestroy unsubscribes whatever request a subclass
 * stored in the request field.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.gcm.GcmRegistrationService;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.exceptions.ExtranetServerException;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;

public abstract class BaseFragment extends android.support.v4.app.Fragment {
    /**
     * Simple name of the runtime subclass, used as the log tag.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Millisecond timestamp that trackScreenLoad subtracts from the current time: stamped at 10000
     * and tracked at 10850 gives a load time of 850.
     */
    public long loadStartTime = 0;
    /**
     * Guard that lets trackScreen send at most one event until it is cleared; onBringToFront
     * clears it, and setScreenLoadTracked can set it either way.
     */
    public boolean screenLoadTracked;
    /**
     * Subclasses store their running request here so onDestroy can unsubscribe it.
     */
    public BaseRequest request;

    protected String language;
    private BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        screenLoadTracked = false;
        // Registration starts on every fragment creation, with the hosting MainActivity.
        GcmRegistrationService.startRegistration(getMainActivity());
        // Baseline that checkLanguageChange compares against.
        language = getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The new language is stored before onLanguageChanged runs, so the hook already sees the new
     * value in language.
     */
    private void checkLanguageChange() {
        String newLanguage = getResources().getConfiguration().locale.getLanguage();
        if (!newLanguage.equals(language)) {
            language = newLanguage;
            onLanguageChanged();
        }
    }

    public void onBackPressed() {
        AppLog.logDebug(getClass().getSimpleName(), "ON BACK " +
                "PRESSED AT FRAGMENT -> " + getClass().getSimpleName());
    }

    public void onLanguageChanged() {
        AppLog.logInfo(tag, "onLanguageChanged: LANGUAGE CHANGED To -> " + language);
    }

    /**
     * The cast assumes the host is a MainActivity. getActivity returns null while detached, so the
     * drawer, navigation and coordinator getters below would then fail.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public DrawerLayout getDrawerLayout() {
        return getMainActivity().getDrawerLayout();
    }

    public NavigationView getNavigationView() {
        return getMainActivity().getNavigationView();
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return getMainActivity().getRootLayout();
    }

    /**
     * Called when the fragment is shown again. If a load was already tracked, the timer restarts
     * and a new event is sent at once, so each return counts as a fresh screen open with a load
     * time near zero.
     */
    public void onBringToFront() {
        AppLog.logDebug(getClass().getSimpleName(), "BROUGHT TO FRONT FRAGMENT -> " +
                getClass().getSimpleName());
        checkLanguageChange();

        if (screenLoadTracked) {
            screenLoadTracked = false;
            loadStartTime = System.currentTimeMillis();
            trackScreenLoad();
        }
    }

    /**
     * Hook for subclasses; RefreshBroadcastReceiver passes the "extra_refresh_requested" int and
     * the whole extras bundle.
     */
    protected void onRefreshRequested(int bundleId, Bundle bundle) {
        AppLog.logDebug(tag, "BaseFragment: onRefreshRequested -> " + tag);
    }

    public void hideKeyboard(Context context, View element) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(element.getWindowToken(), 0);
    }

    /**
     * A null throwable shows nothing. A server exception with status 419 goes to showPendingError
     * instead of a snackbar. Every other throwable, server or not, gets a long snackbar with its
     * localized message and a retry action bound to listener.
     */
    public void showErrorSnackbar(CoordinatorLayout coordinatorLayout, Throwable e, ActionListener
            listener) {
        if (e != null) {
            if (e instanceof ExtranetServerException) {
                if (((ExtranetServerException) e)
                        .getStatusCode() == 419) {
                    showPendingError(e);
                } else {
                    SnackbarBuilder.getInstance()
                            .make(coordinatorLayout, e.getLocalizedMessage(), Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string
                                    .snackbar_retry_action_label), listener)
                            .setStyle(SnackbarStyle.NORMAL)
                            .show();
                }
            } else {
                SnackbarBuilder.getInstance()
                        .make(coordinatorLayout, e.getLocalizedMessage(), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.snackbar_retry_action_label), listener)
                        .setStyle(SnackbarStyle.NORMAL)
                        .show();
            }
        }
    }

    /**
     * A null screen or an already tracked load sends nothing. Otherwise the screen path and load
     * time go into a bundle for Analytics.track. The new Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    public void trackScreen(ScreenName screenName, long loadingTime) {
        if (screenName != null && !screenLoadTracked) {
            Bundle analyticsBundle = new Bundle();
            String screenPath = screenName.getPath();
            analyticsBundle.putString("screenName", screenPath);
            analyticsBundle.putLong("loadTime", loadingTime);

            Analytics.track(new Handler(), EventType.OPEN_SCREEN,
                    analyticsBundle);
            screenLoadTracked = true;
        }
    }

    /**
     * The localized message goes into the restart bundle under "pending_error_msg".
     */
    protected void showPendingError(final Throwable e) {
        Bundle pendingErrorBundle = new Bundle();
        pendingErrorBundle.putString("pending_error_msg", e.getLocalizedMessage());
        ExtranetApplication.instance.restart(getMainActivity(), true, pendingErrorBundle);
    }

    /**
     * Snackbars go to the main activity's root layout.
     */
    public void showError(Throwable e, ActionListener listener) {
        showErrorSnackbar(getCoordinatorLayout(), e, listener);
    }

    protected abstract ScreenName getScreen();

    public abstract boolean useDrawer();

    /** Drawer screens are the top-level ones: back from them returns home. */
    public boolean isTopLevel() {
        return useDrawer();
    }

    public void setScreenLoadTracked(final boolean screenLoadTracked) {
        this.screenLoadTracked = screenLoadTracked;
    }

    /**
     * For example, loadStartTime at 5000 and now at 5400 reports 400 for getScreen().
     */
    public void trackScreenLoad() {
        long loadTime = System.currentTimeMillis() - loadStartTime;
        trackScreen(getScreen(), loadTime);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is only built here. onResume registers it and onPause unregisters it.
        refreshReceiver = new RefreshBroadcastReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("broadcast_refresh_content"));
        // Also catches language changes made while the fragment was paused.
        checkLanguageChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers both a fragment that never set a request and a request without a subscription.
        if (request != null && request.getSubscription() != null) {
            request.getSubscription().unsubscribe();
        }
    }

}
