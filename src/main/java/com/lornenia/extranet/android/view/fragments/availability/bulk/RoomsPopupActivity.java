/*
 * Centred, dimmed popup listing one checkbox per included room from the list in the intent extras.
 * Rooms already selected start ticked. selectedCount starts at the number of ticked rooms and
 * decides whether the completed button is enabled. The checkbox, cancel and completed listeners
 * each hold this activity and so share its bulkModels, container and completedButton fields.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.activities.DimmedPopupActivity;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.entries.CheckboxEntry;

import java.util.ArrayList;

public class RoomsPopupActivity extends DimmedPopupActivity {

    LinearLayout container;
    ArrayList<SimpleAvailabilityBulkModel> bulkModels;
    /**
     * Number of ticked checkboxes, counted while the rows are built in onCreate.
     */
    int selectedCount;
    ButtonFlat completedButton;
    private final CompoundButton.OnCheckedChangeListener checkedListener = new RoomCheckedListener(this);

    @Override
    protected LinearLayout.LayoutParams adjustLayoutParams(LinearLayout.LayoutParams params) {
        // Centred, with a fixed width taken from a dimension resource.
        params.gravity = Gravity.CENTER;
        params.width = getResources().getDimensionPixelSize(R.dimen.availability_bulk_rooms_popup_width);
        return params;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.popup_rooms_availability_bulk;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedCount = 0;

        // Without extras, or without the room list, nothing is added and no button listeners are
        // set.
        if (this.getIntent().getExtras() != null) {
            bulkModels = this.getIntent().getExtras().getParcelableArrayList("bundle_availability_bulk_update");
            if (bulkModels == null) {
                return;
            }

            container = (LinearLayout) findViewById(R.id.popup_rooms_container);
            container.removeAllViews();

            for (int i = 0; i < bulkModels.size(); i++) {
                // Rooms that are not included get no checkbox at all.
                if (bulkModels.get(i).isIncluded()) {
                    final CheckboxEntry checkboxEntry = new CheckboxEntry(this);
                    // The tag is the index into bulkModels, not the row position; with rooms 0 and
                    // 2 included, the second checkbox carries tag 2.
                    checkboxEntry.setCheckedTag(i);
                    checkboxEntry.setLabelText(bulkModels.get(i).getName());
                    if (bulkModels.get(i).isSelected()) {
                        checkboxEntry.check();
                        selectedCount++;
                    }
                    checkboxEntry.setOnCheckboxListener(checkedListener);
                    container.addView(checkboxEntry);
                }
            }
            ButtonFlat cancellButton = (ButtonFlat) findViewById(R.id.cancel_btn);
            cancellButton.setOnClickListener(new FinishClickListener(this));

            completedButton = (ButtonFlat) findViewById(R.id.completed_btn);
            completedButton.setOnClickListener(new SaveSelectionClickListener(this));
            // Starts disabled when no included room is ticked.
            completedButton.setEnabled(selectedCount > 0);
        }
    }
}
