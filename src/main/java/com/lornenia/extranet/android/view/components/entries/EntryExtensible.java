/*
 * A composite row that shows an icon, a label, a vertical list of item texts and an edit button.
 * It uses absolute offsets in dp instead of the inflated layout's own placement. initViews
 * inflates the children and fills the icon and label from XML attributes. setItems rebuilds the
 * item list, one text view per string. onMeasure sums label, list and button heights, and onLayout
 * stacks those three at a 72dp left edge with the icon beside the list. Click listeners set on the
 * row go to the edit button.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.price.selection.AmenitiesCustomLayout;

import java.util.List;

public class EntryExtensible extends FrameLayout {
    // Components
    private ImageView icon;

    private CustomTextView label;

    /**
     * Holds one CustomTextView per string given to setItems; its child count also adds height in
     * onMeasure.
     */
    private AmenitiesCustomLayout roomsContainer;
    private ButtonFlat editButton;

    public EntryExtensible(Context context) {
        this(context, null);
    }

    public EntryExtensible(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryExtensible(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.comp_entry_extensible, this, true);
        icon = (ImageView) findViewById(R.id.icon);
        label = (CustomTextView) findViewById(R.id.label);
        roomsContainer = (AmenitiesCustomLayout) findViewById(R.id.rooms_extensible_container);
        editButton = (ButtonFlat) findViewById(R.id.rooms_edit_btn);

        // Attribute indices follow R.styleable.EntrySpinner: 0 is the icon drawable, 1 the
        // tint color, 2 the label text. -1 means unset, and the tint is only used when a drawable
        // is also given. The array is recycled in finally even if a lookup throws.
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
        } finally {
            a.recycle();
        }
    }

    /**
     * Existing children are removed first, so each call replaces the list rather than appending.
     * An empty list leaves the container empty. SubHeader is passed as the third constructor
     * argument.
     */
    public void setItems(List<String> items) {
        roomsContainer.removeAllViews();

        for (String item : items) {
            CustomTextView text = new CustomTextView(getContext(), null,
                    R.style.SubHeader);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // These margins are raw pixels, not converted from dp: 8 above and 4 below each item.
            params.setMargins(0, 8, 0, 4);
            text.setLayoutParams(params);
            text.setText(item);
            roomsContainer.addView(text);
        }
    }

    /**
     * The listener goes only to the edit button; taps elsewhere on the row do not reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        editButton.setOnClickListener(l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = 0;

        // LABEL 1
        measureChildWithMargins(icon, widthMeasureSpec, 0,
                heightMeasureSpec, 0);
        // The label, list and button all start 72dp from the left, matching the x used in
        // onLayout.
        int newBeginning = ViewUtils.dpToPx(72, getResources());
        measureChildWithMargins(label, widthMeasureSpec, newBeginning,
                heightMeasureSpec, 0);

        // First Line
        desiredHeight += MarginUtils.getMeasuredHeightWithMargins(label) + ViewUtils.dpToPx(8 + 8, getResources());

        // Adds 12dp for every item, on top of the container's own measured height. Example at
        // density 1 with three items: 36px more.
        if (roomsContainer.getChildCount() > 0) {
            for (int i = 0; i < roomsContainer.getChildCount(); i++) {
                desiredHeight += ViewUtils.dpToPx(12, getResources());
            }
        }
        // The list and button are measured with 72dp + 16dp of width already used. desiredHeight
        // so far is passed as height already used.
        measureChildWithMargins(roomsContainer, widthMeasureSpec, newBeginning + ViewUtils.dpToPx(16, getResources()),
                heightMeasureSpec, desiredHeight);

        // Example at density 1: label 20px gives 20 + 16 = 36. Two items give 60. A 50px container
        // gives 122 here, and a 36px button then gives 160.
        desiredHeight += MarginUtils.getMeasuredHeightWithMargins(roomsContainer) + ViewUtils.dpToPx(4 + 8, getResources());
        measureChildWithMargins(editButton, widthMeasureSpec, newBeginning + ViewUtils.dpToPx(16, getResources()),
                heightMeasureSpec, desiredHeight);
        desiredHeight += MarginUtils.getMeasuredHeightWithMargins(editButton) + ViewUtils.dpToPx(2, getResources());

        // Width always takes the spec size. Height is the sum of the parts plus the offsets and
        // gaps used in onLayout and a 2dp bottom gap, and ignores the height spec.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions are relative to this view, so the left and top arguments are not used.
        int currentYPos = ViewUtils.dpToPx(8, getResources());
        // Label
        MarginUtils.layoutWithMargins(label, ViewUtils.dpToPx(72, getResources()), currentYPos,
                label.getMeasuredWidth(), label.getMeasuredHeight());
        // The list starts 8dp below the label's bottom edge.
        currentYPos += MarginUtils.getHeightWithMargins(label) + ViewUtils.dpToPx(8, getResources());

        // Rooms Container
        MarginUtils.layoutWithMargins(roomsContainer, ViewUtils.dpToPx(72, getResources()), currentYPos,
                roomsContainer.getMeasuredWidth(), roomsContainer.getMeasuredHeight());
        // The icon sits 4dp below the list's top edge, beside it at x 16dp, rather than beside the
        // label.
        currentYPos += ViewUtils.dpToPx(4, getResources());

        // Icon
        MarginUtils.layoutWithMargins(icon, ViewUtils.dpToPx(16, getResources()), currentYPos,
                icon.getMeasuredWidth(), icon.getMeasuredHeight());
        // Adds back the full list height plus 8dp from the list's top, since 4dp was already
        // counted. The button lands 12dp below the list's top plus its height.
        currentYPos += ( MarginUtils.getHeightWithMargins(roomsContainer) + ViewUtils.dpToPx(8, getResources()));

        // Edit Button
        MarginUtils.layoutWithMargins(editButton, ViewUtils.dpToPx(72, getResources()), currentYPos,
                editButton.getMeasuredWidth(), editButton.getMeasuredHeight());
    }
}
