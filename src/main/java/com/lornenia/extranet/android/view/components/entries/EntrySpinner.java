/*
 * A 72dp row with an icon, a label and a spinner-style text field that shows a value or
 * placeholder. XML attributes set the icon, tint, label and spinner mode. The spinner's text and
 * colour then change through setSpinnerText and setSpinnerPlaceholder, and can be read back as a
 * string or a number. onMeasure fixes the height, and onLayout places the icon at 16dp and the
 * label and spinner at a 72dp left edge. Click listeners set on the row go only to the spinner.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomSpinnerTextView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class EntrySpinner extends FrameLayout {
    // Components
    private ImageView icon;

    private CustomTextView label;
    private CustomSpinnerTextView spinner;

    public EntrySpinner(Context context) {
        this(context, null);
    }

    public EntrySpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntrySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }



    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.comp_entry_spinner, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        label = (CustomTextView) findViewById(R.id.label);
        spinner = (CustomSpinnerTextView) findViewById(R.id.spinner);

        // Indices 0 to 2 are read as in EntryExtensible. Index 3 is the spinner mode, and the
        // array is recycled in finally.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EntrySpinner);
        try {
            final int drawable = a.getResourceId(0, -1);
            final int tintColor = a.getResourceId(1, -1);
            if (drawable != -1) {
                if (tintColor != -1) {
                    ViewUtils.setBackgroundCompat(icon, ViewUtils.getTintedDrawable(getContext(), drawable, tintColor));
                } else {
                    ViewUtils.setBackgroundCompat(icon, ContextCompat.getDrawable(getContext(), drawable));
                }
            }
            String labelText = a.getString(2);
            label.setText(labelText);

            // An unset mode reads as 0, which shows the drop-down arrow.
            final int spinnerMode = a.getInt(3, 0);
            setSpinnerMode(spinnerMode);
            // Passes the colour resource id itself, not a resolved colour.
            spinner.setDividerColor(R.color.black12);
        } finally {
            a.recycle();
        }
    }

    public int getNumberSpinnerText() {
        // Parses the displayed text as a base-10 integer. Empty or non-numeric text, including a
        // placeholder, throws NumberFormatException.
        return Integer.valueOf(spinner.getText().toString());
    }

    public String getSpinnerText() {
        return spinner.getText().toString();
    }

    /**
     * The listener goes only to the spinner, so taps on the icon or label do not trigger it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        spinner.setOnClickListener(l);
    }

    /**
     * Sets the right margin of the spinner.
     */
    public void setSpinnerMarginRight(int margin) {
        // Replaces the spinner's layout parameters with new wrap-content ones, so any other
        // margins it had become 0. The margin is in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.rightMargin = margin;
        spinner.setLayoutParams(layoutParams);
    }

    public void setSpinnerMode(int spinnerMode) {
        // Any positive mode hides the arrow. Zero or a negative mode shows it with the drop-down
        // drawable.
        if (spinnerMode > 0) {
            spinner.setArrowVisibility(GONE);
        } else {
            spinner.setArrowVisibility(VISIBLE);
            spinner.setArrow(R.drawable.ic_arrow_drop_down);
        }
    }

    /**
     * A placeholder is stored as ordinary text in black54. getSpinnerText returns it too, and
     * setSpinnerText differs only by using black87.
     */
    public void setSpinnerPlaceholder(String placeHolder) {
        spinner.setText(placeHolder);
        spinner.setTextColor(ContextCompat.getColor(getContext(), R.color.black54));
    }

    public void setSpinnerText(String value) {
        spinner.setText(value);
        spinner.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = 0;

        // LABEL 1
        measureChildWithMargins(icon, widthMeasureSpec, 0,
                heightMeasureSpec, 0);
        // The label and spinner start 72dp from the left, matching the x in onLayout.
        int newBeginning = ViewUtils.dpToPx(72, getResources());
        measureChildWithMargins(label, widthMeasureSpec, newBeginning,
                heightMeasureSpec, 0);

        // First Line
        desiredHeight += MarginUtils.getMeasuredHeightWithMargins(label) + ViewUtils.dpToPx(2, getResources());

        // The spinner is measured with 72dp + 16dp of width used and the label height plus 2dp of
        // height used. That running total only affects the spinner; the row height is fixed below.
        measureChildWithMargins(spinner, widthMeasureSpec, newBeginning + ViewUtils.dpToPx(16, getResources()),
                heightMeasureSpec, desiredHeight);

        // Always 72dp, whatever the content or height spec.
        setMeasuredDimension(desiredWidth, ViewUtils.dpToPx(72, getResources()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Image
        MarginUtils.layoutWithMargins(icon, ViewUtils.dpToPx(16, getResources()),
                ViewUtils.dpToPx(40, getResources()),
                icon.getMeasuredWidth(), icon.getMeasuredHeight());

        // Label
        int currentYPos = ViewUtils.dpToPx(8, getResources());
        // The icon sits at a fixed 40dp from the top, independent of the label. Example at density
        // 1: label at y 8, and a 16px label puts the spinner at y 32.
        MarginUtils.layoutWithMargins(label, ViewUtils.dpToPx(72, getResources()), currentYPos,
                label.getMeasuredWidth(), label.getMeasuredHeight());
        currentYPos += MarginUtils.getHeightWithMargins(label) + ViewUtils.dpToPx(8, getResources());

        //Spinner
        MarginUtils.layoutWithMargins(spinner, ViewUtils.dpToPx(72, getResources()), currentYPos,
                spinner.getMeasuredWidth(), spinner.getMeasuredHeight());
    }
}
