/*
 * Switch listener for the cancellation entry. It stores the checked state as the
 * notification-update flag in SessionPreferences.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class CancellationListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;
    final SessionPreferences appSettings;

    CancellationListener(SettingsFragment fragment, SessionPreferences appSettings) {
        this.fragment = fragment;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes that arrive while the fragment is not resumed, visible and added are ignored, as
        // during the build from onActivityCreated.
        if (fragment.isResumed() && fragment.isVisible() && fragment.isAdded())
            appSettings.setNotificationUpdate(isChecked);
    }
}
