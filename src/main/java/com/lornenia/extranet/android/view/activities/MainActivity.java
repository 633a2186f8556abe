/*
 * Hosts the app's single screen, which has a navigation drawer, a main fragment container and a
 * login container, and decides at start which container is visible. Start-up checks Play services,
 * then either adds the login fragment or passes the launch intent to onNewIntent, which shows home
 * and lets DeepLinkRouter act on it. A Play services resolution returns through onActivityResult
 * with request code 9000 and runs routing again. Back presses go first to the drawer, then to the
 * fragment back stack, then to the default behaviour. The GCM registration receiver is registered
 * in onResume and unregistered in onPause.
 */
package com.lornenia.extranet.android.view.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.deeplink.DeepLinkRouter;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.util.broadcasts.DailyUpdadeTask;
import com.lornenia.extranet.android.util.broadcasts.GcmRegistrationReceiver;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;
import com.lornenia.extranet.android.view.fragments.base.FitsSystemWindowsFrameLayout;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.login.LoginFragment;

import net.hockeyapp.android.CrashManager;

public class MainActivity extends AppCompatActivity {

    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private FitsSystemWindowsFrameLayout fragmentContainer;
    private FrameLayout loginContainer;
    private CoordinatorLayout rootLayout;

    /**
     * Created once in onCreate so that the same instance is registered in onResume and
     * unregistered in onPause.
     */
    private GcmRegistrationReceiver gcmReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bindViews();

        gcmReceiver = new GcmRegistrationReceiver();

        // Runs after bindViews because routing changes the visibility of the container views.
        routeToStartScreen();
    }

    private void routeToStartScreen() {
        if (checkPlayServices()) {
            if (isUserLoggedIn()) {
                AppLog.logInfo(LOG_TAG, "User is logged in!");

                // An empty main container means a fresh start. After recreation the fragment
                // manager has already restored the fragments, so only visibility is reset and the
                // launch intent is not handled again.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_main_container) == null) {
                    onNewIntent(getIntent());    // handles the launch intent
                } else {
                    loginContainer.setVisibility(View.GONE);
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
            } else {
                AppLog.logInfo(LOG_TAG, "User NOT logged in!");

                fragmentContainer.setVisibility(View.GONE);
                loginContainer.setVisibility(View.VISIBLE);

                // The tag lookup stops a restored login fragment from being added a second time
                // after recreation.
                if (getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_login_container, new LoginFragment(), LoginFragment.TAG)
                            .commit();
                }
            }
        }
    }

    private void bindViews() {
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        fragmentContainer = (FitsSystemWindowsFrameLayout) findViewById(R.id.fragment_main_container);
        loginContainer = (FrameLayout) findViewById(R.id.fragment_login_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DrawerHelper.clearAdapter();
    }

    @Override
    protected void onPause() {
        // Unregistering before super mirrors the registration in onResume, so the receiver gets
        // GCM registration broadcasts only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gcmReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCrashReporter();
        DailyUpdadeTask.scheduleDailyUpdate(getApplicationContext());
        LocalBroadcastManager.getInstance(this).registerReceiver(gcmReceiver, new IntentFilter("broadcast_gcm_registration_complete"));
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable error shows the
     * resolution dialog, which finishes the activity if cancelled; any other error finishes the
     * activity at once. In both cases false stops routing until onActivityResult calls it again.
     */
    private boolean checkPlayServices() {
        final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (errorCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                // Must equal the literal checked in onActivityResult; both are 9000.
                final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
                GooglePlayServicesUtil.getErrorDialog(errorCode, this, PLAY_SERVICES_RESOLUTION_REQUEST,
                        new FinishOnCancelListener(this)).show();
            } else {
                AppLog.logInfo(LOG_TAG, "This device is not supported.");
                finish();
            }

            return false;
        }

        return true;
    }

    private void registerCrashReporter() {
        if (!isEmulator()) {    // crashes are not reported from emulators
            CrashManager.register(this, getString(R.string.hockeyapp_id));
        }
    }

    private static boolean isEmulator() {
        // Compares Build.PRODUCT with four emulator product names; any other value counts as a
        // real device.
        return "google_sdk".equals(Build.PRODUCT) ||
                "sdk".equals(Build.PRODUCT) ||
                "sdk_x86".equals(Build.PRODUCT) ||
                "vbox86p".equals(Build.PRODUCT);
    }

    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLog.logDebug(LOG_TAG, "ON NEW INTENT");

        // Home is shown before routing, so a deep link opens on top of it. Only when the router
        // reports that it did not handle the intent does this method switch to the main container
        // itself.
        FragmentNavigator.showHome(this);

        if (!DeepLinkRouter.handle(this, intent)) {
            loginContainer.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9000 is the resolution request code from checkPlayServices. Routing runs again whatever
        // the result code is.
        if (requestCode == 9000) {
            routeToStartScreen();
        }
    }

    private boolean isUserLoggedIn() {
        // Requires both a stored LoggedUser and a true isLoggedIn flag from the component.
        final LoggedUser user = ExtranetApplication.instance.getComponent().getLoggedUser();

        if (user != null) {
            AppLog.logDebug(LOG_TAG, "USER LOGGED -> " +
                    ExtranetApplication.instance.getComponent().isLoggedIn());
        }
        return user != null &&
                ExtranetApplication.instance.getComponent().isLoggedIn();
    }

    @Override
    public void onBackPressed() {
        // Every Back press first dismisses any visible snackbar, whatever happens next.
        if (SnackbarBuilder.getInstance() != null) {
            SnackbarBuilder.getInstance().dismiss();
        }

        // close drawer if needed
        if (drawerLayout.isDrawerOpen(navigationView)) {
            AppLog.logDebug(LOG_TAG, "ON BACK PRESSED: NAV IS OPENED");

            drawerLayout.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            final BaseFragment current = FragmentNavigator.getCurrentFragment(this);
            current.onBackPressed();

            AppLog.logDebug(LOG_TAG, "ON BACK PRESSED: MORE THAN 1 FRAGMENT ON BACKSTACK");

            // top-level fragment or last one in stack -> navigate to home
            if (current.isTopLevel() || getSupportFragmentManager().getBackStackEntryCount() == 1) {
                AppLog.logDebug(LOG_TAG, "ON BACK PRESSED: STARTING DASHBOARD AGAIN...");

                FragmentNavigator.showHome(this);
            } else {
                AppLog.logDebug(LOG_TAG, "ON BACK PRESSED: POPPING FRAGMENT " + current.tag);

                // The pop runs synchronously, so the fragment manager already shows the new top
                // fragment when getCurrentFragment is called on the next line.
                getSupportFragmentManager().popBackStackImmediate();
                // The fragment that is current after popBackStackImmediate() is told it is in front again.
                FragmentNavigator.getCurrentFragment(this).onBringToFront();
            }
        } else {
            AppLog.logDebug(LOG_TAG, "ON BACK PRESSED: SUPER ON BACK PRESSED CALLED!");

            // With the drawer closed and the back stack empty, the default behaviour runs and
            // finishes the activity.
            super.onBackPressed();
        }
    }
}
