/*
 * Groups list rows into a section with an optional subheader, a vertical container of entry views,
 * and a divider. create builds the section and fills it, and attaches it to the given parent
 * LinearLayout only when there are children. The section is returned either way, with the divider
 * visibility applied.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.ArrayList;

public class EntriesSection extends RelativeLayout {

    private LinearLayout container;
    private CustomTextView subHeader;
    private View divider;

    public EntriesSection(Context context) {
        this(context, null, 0);
    }

    public EntriesSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntriesSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * subHeaderColor is a colour resource id and is used only when subHeader is not null. children
     * must not be null, and an empty list leaves the section unattached to parent.
     */
    public static EntriesSection create(Context context, LinearLayout parent, String subHeader, int subHeaderColor,
                                        ArrayList<? extends View> children, int dividerVisibility) {

        EntriesSection entriesSection = new EntriesSection(context);

        if (subHeader != null) {
            entriesSection.setSubHeaderVisibility(View.VISIBLE);
            entriesSection.setSubHeaderWithColor(subHeader, subHeaderColor);
        } else {
            entriesSection.setSubHeaderVisibility(View.GONE);
        }

        if (!children.isEmpty()) {
            entriesSection.addViews(children);
            parent.addView(entriesSection);
        }

        entriesSection.setDividerVisibility(dividerVisibility);

        return entriesSection;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.comp_list_entry_entries_container, this, true);


        subHeader = (CustomTextView) findViewById(R.id.subheader);
        container = (LinearLayout) findViewById(R.id.container);
        divider = findViewById(R.id.reservation_detail_expires_divider);
    }

    /**
     * Works only once the section is in a LinearLayout, because its layout params are cast to
     * LinearLayout.LayoutParams. Each call adds to the current bottom margin, and zero or negative
     * amounts change nothing.
     */
    public void addBottomMargin(int amountDp) {
        if (amountDp > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.bottomMargin = lp.bottomMargin + ViewUtils.dpToPx(amountDp, getResources());
            // Setting the params again makes the parent lay the section out with the new margin.
            setLayoutParams(lp);
        }
    }

    public void setSubHeaderWithColor(String text, int resId) {
        setSubHeader(text);
        setSubHeaderColor(resId);
    }

    public void addViews(ArrayList<? extends View> entries) {
        // Views are added in list order. A view that already has a parent makes addView throw
        // IllegalStateException.
        for (View view : entries) {
            container.addView(view);
        }
    }

    public void setDividerVisibility(int dividerVisibility) {
        divider.setVisibility(dividerVisibility);
    }

    public void setSubHeader(String text) {
        subHeader.setText(text);
    }

    public void setSubHeaderColor(int resId) {
        // resId is a colour resource id, resolved through Resources.
        subHeader.setTextColor(getResources().getColor(resId));
    }

    public void setSubHeaderVisibility(int visbility) {
        subHeader.setVisibility(visbility);
    }
}
