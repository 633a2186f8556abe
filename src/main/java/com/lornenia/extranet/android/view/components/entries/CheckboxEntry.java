/*
 * A fixed-height row with a text label at the left and a checkbox at the right. onMeasure reserves
 * a band for the checkbox before it measures the label. onLayout then pins the checkbox near the
 * right edge and the label near the left, both centred vertically. An integer tag can be stored on
 * the checkbox and read back with getCheckedTag.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class CheckboxEntry extends FrameLayout {

    private CustomTextView label;
    private AppCompatCheckBox checkbox;

    public CheckboxEntry(Context context) {
        this(context, null);
    }

    public CheckboxEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.popup_rooms_availability_bulk_items, this, true);

        label = (CustomTextView) findViewById(R.id.rooms_label);
        checkbox = (AppCompatCheckBox) findViewById(R.id.rooms_checkbox);
    }

    public void check() {
        // Checks the box. A listener set through setOnCheckboxListener is called if this changes
        // the state.
        checkbox.setChecked(true);
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public int getCheckedTag() {
        // Unboxes the checkbox tag, so setCheckedTag must have been called first. An unset tag is
        // null, and unboxing it throws NullPointerException.
        return (int) checkbox.getTag();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // An 8 dp inset on both sides. Example at density 3: the inset is 24 px, so with width
        // 1080 and a 96 px checkbox, the checkbox is placed at 1080 - 24 - 96 = 960 and the label
        // at 24.
        int leftMargin = ViewUtils.dpToPx(8.0F, getResources());

        int height = b - t;
        int labelTop = (height - MarginUtils.getMeasuredHeightWithMargins(label)) / 2;
        int checkboxTop = (height - MarginUtils.getMeasuredHeightWithMargins(checkbox)) / 2;

        MarginUtils.layoutWithMargins(checkbox,(r - l) - leftMargin - MarginUtils.getMeasuredWidthWithMargins(checkbox), checkboxTop, checkbox.getMeasuredWidth(), checkbox.getMeasuredHeight());
        MarginUtils.layoutWithMargins(label, leftMargin, labelTop, label.getMeasuredWidth(), label.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        measureChildWithMargins(checkbox, widthMeasureSpec, 0, heightMeasureSpec, 0);

        int checkboxRightMargin = ViewUtils.dpToPx(16.0F, getResources());
        // labelRightMargin is the width left after two 16 dp margins and the checkbox, so width -
        // labelRightMargin is the band kept from the label. Example: width 1080, 48 px margins and
        // a 96 px checkbox give 888 and a band of 192.
        int labelRightMargin = width - (checkboxRightMargin * 2) - MarginUtils.getMeasuredWidthWithMargins(checkbox);
        measureChildWithMargins(label, widthMeasureSpec, width - labelRightMargin, heightMeasureSpec, 0);

        // The height is fixed at 56 dp, whatever the children measured.
        setMeasuredDimension(width, ViewUtils.dpToPx(56.0F, getResources()));
    }

    public void setCheckedTag(int tag) {
        checkbox.setTag(tag);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }

    public void setOnCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
        checkbox.setOnCheckedChangeListener(listener);
    }
}
