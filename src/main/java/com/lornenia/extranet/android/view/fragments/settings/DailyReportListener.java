package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class DailyReportListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment f;
    final SessionPreferences appSettings;

    DailyReportListener(SettingsFragment f, SessionPreferences appSettings) {
        this.f = f;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same guard as the other switches. If any check fails, the daily report flag in
        // AppSettings stays unchanged.
        if (f.isResumed() && f.isVisible() && f.isAdded())
            appSettings.setNotificationDaily(isChecked);
    }
}
