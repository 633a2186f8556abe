/*
 * A 56dp row with a text label on the left and a radio button on the right, inflated from a
 * layout. It is positioned by hand in onMeasure and onLayout. onMeasure fixes the height and gives
 * the label the width left after the button and two 16dp gutters. onLayout centres both children
 * vertically. The setters forward checked state, a checked-change listener and the label text to
 * the inner views.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class EntryRadio extends FrameLayout {

    private final CustomTextView label;
    private final AppCompatRadioButton radioButton;

    public EntryRadio(Context context) {
        this(context, null);
    }

    public EntryRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).
                inflate(R.layout.comp_entry_radio, this, true);
        label = (CustomTextView) findViewById(R.id.line);
        radioButton = (AppCompatRadioButton) findViewById(R.id.radio_btn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always 56dp, regardless of the height spec or the children's sizes.
        int desiredHeight = ViewUtils.dpToPx(56, getResources());

        measureChildWithMargins(radioButton, widthMeasureSpec, 0,
                heightMeasureSpec, 0);

        // Example at density 1: width 360px and a 32px button give a label width of 360 - 32 - 32
        // = 296. newBeginning is then 64, passed as width already used.
        int labelWidth = desiredWidth - (ViewUtils.dpToPx(16, getResources()) * 2) -
                MarginUtils.getMeasuredWidthWithMargins(radioButton);

        int newBeginning = desiredWidth - labelWidth;
        measureChildWithMargins(label, widthMeasureSpec, newBeginning,
                heightMeasureSpec, 0);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset = ViewUtils.dpToPx(16, getResources());

        // Despite its name, this is the full height of the view, which the lines below halve to
        // centre each child.
        final int centerY = (bottom - top);
        // Example: height 56px and a 32px button give a y of 12px.
        int radioYPos = (centerY - MarginUtils.getMeasuredHeightWithMargins(radioButton)) / 2;
        int textYPos = (centerY - MarginUtils.getMeasuredHeightWithMargins(label)) / 2;

        // Radio Button
        MarginUtils.layoutWithMargins(radioButton, right - left - offset -
                        MarginUtils.getMeasuredWidthWithMargins(radioButton),
                radioYPos, radioButton.getMeasuredWidth(), radioButton.getMeasuredHeight());
        // Label
        MarginUtils.layoutWithMargins(label, offset, textYPos,
                label.getMeasuredWidth(), label.getMeasuredHeight());
    }

    public void setChecked(boolean isChecked) {
        radioButton.setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        radioButton.setOnCheckedChangeListener(listener);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
