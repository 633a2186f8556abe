/*
 * Copies each checkbox's state from the activity's container into the matching bulk model, then,
 * if any box is checked, returns the whole model list under the bundle key as an OK result and
 * closes the activity.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornenia.extranet.android.view.components.entries.CheckboxEntry;

class SaveSelectionClickListener implements View.OnClickListener {

    final RoomsPopupActivity activity;

    SaveSelectionClickListener(RoomsPopupActivity roomsPopupActivity) {
        activity = roomsPopupActivity;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        // Every child of container is cast to CheckboxEntry, and its checked tag is used as the
        // index into bulkModels.
        for (int i = 0; i < activity.container.getChildCount(); i++) {
            CheckboxEntry entry = (CheckboxEntry) activity.container.getChildAt(i);
            if (entry.isChecked()) {
                activity.bulkModels.get(entry.getCheckedTag()).setSelected(true);
                selected = true;
            } else {
                activity.bulkModels.get(entry.getCheckedTag()).setSelected(false);
            }
        }
        // With nothing checked the flags are still written, but the activity stays open and no
        // result is set.
        if (selected) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putParcelableArrayList("bundle_availability_bulk_update", activity.bulkModels);
            intent.putExtras(b);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
