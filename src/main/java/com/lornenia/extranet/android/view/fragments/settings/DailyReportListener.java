/*
 * Switch listener for the daily report entry. It stores the checked state as the
 * notification-daily flag in SessionPreferences.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class DailyReportListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;
    final SessionPreferences appSettings;

    DailyReportListener(SettingsFragment fragment, SessionPreferences appSettings) {
        this.fragment = fragment;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is saved only while the fragment is resumed, visible and added, so toggles
        // made during setup before onResume are dropped.
        if (fragment.isResumed() && fragment.isVisible() && fragment.isAdded())
            appSettings.setNotificationDaily(isChecked);
    }
}
