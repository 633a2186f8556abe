/*
 * Keeps the rooms popup activity's selectedCount in step with checkbox toggles, and enables the
 * completed button in the accent colour while the count is non-zero; at zero the button is greyed
 * out, disabled and not clickable.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.widget.CompoundButton;

import com.lornenia.extranet.android.R;

class RoomCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RoomsPopupActivity activity;

    RoomCheckedListener(RoomsPopupActivity roomsPopupActivity) {
        activity = roomsPopupActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each check adds one and each uncheck removes one, so checking three boxes and clearing
        // one leaves 2.
        if (b) {
            activity.selectedCount++;
        } else {
            activity.selectedCount--;
        }
        if (activity.selectedCount == 0) {
            activity.completedButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.black12));
            activity.completedButton.setClickable(false);
            activity.completedButton.setEnabled(false);
        } else {
            activity.completedButton.setEnabled(true);
            activity.completedButton.setClickable(true);
            activity.completedButton.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent));
        }
    }
}
