package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class NewReservationListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment f;
    final SessionPreferences appSettings;

    NewReservationListener(SettingsFragment f, SessionPreferences appSettings) {
        this.f = f;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is saved only when all three fragment checks pass. Otherwise the switch moves
        // on screen but nothing is stored.
        if (f.isResumed() && f.isVisible() && f.isAdded())
            appSettings.setNotificationPending(isChecked);
    }
}
