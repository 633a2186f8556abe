package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class CancellationListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment f;
    final SessionPreferences appSettings;

    CancellationListener(SettingsFragment f, SessionPreferences appSettings) {
        this.f = f;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cancellation switch is stored as the notification-update flag, and only when all
        // three fragment checks pass.
        if (f.isResumed() && f.isVisible() && f.isAdded())
            appSettings.setNotificationUpdate(isChecked);
    }
}
