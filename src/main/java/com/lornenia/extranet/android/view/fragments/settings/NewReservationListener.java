/*
 * Switch listener for the new reservation entry. It stores the checked state as the
 * notification-pending flag in SessionPreferences.
 */
package com.lornenia.extranet.android.view.fragments.settings;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;

class NewReservationListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;
    final SessionPreferences appSettings;

    NewReservationListener(SettingsFragment fragment, SessionPreferences appSettings) {
        this.fragment = fragment;
        this.appSettings = appSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The write happens only while the fragment is resumed, visible and added, so state
        // changes made during setup before onResume are not saved.
        if (fragment.isResumed() && fragment.isVisible() && fragment.isAdded())
            appSettings.setNotificationPending(isChecked);
    }
}
