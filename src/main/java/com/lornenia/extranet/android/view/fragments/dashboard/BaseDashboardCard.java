/*
 * Draws a rounded white card with a header (title, optional subtitle, optional top-right
 * sub-message, optional divider), a content container and an optional action button below its own
 * divider. The children are inflated from one layout and kept in fields. The setters only change
 * text and visibility. onMeasure and onLayout then stack the visible children top to bottom with
 * the same running offset, entryVertBound. The two passes must stay in step: onMeasure sums the
 * heights that onLayout later adds up, so a spacing change in one must be mirrored in the other.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;

public class BaseDashboardCard extends CardView {
    protected CustomTextView titleView;

    protected CustomTextView subtitleView;
    protected CustomTextView subMessageView;

    protected LinearLayout contentContainer;

    protected Button actionButton;

    protected View titleDivider;
    protected View buttonDivider;

    /**
     * Pixel sizes of the 8 dp and 16 dp dimensions, read once in initViews and used as the gaps
     * and insets of both the measure and the layout pass.
     */
    protected int smallSpacing;
    protected int largeSpacing;

    public BaseDashboardCard(Context context) {
        this(context, null);
    }

    public BaseDashboardCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDashboardCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMaxCardElevation(getResources().getDimension(R.dimen.corner_radius));
        setRadius(getResources().getDimension(R.dimen.corner_radius));
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white100));
        setPreventCornerOverlap(false);
        setUseCompatPadding(true);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this card, so the
        // lookups below find them. Each id must exist in that layout with the cast type, or the
        // field is null or the cast throws.
        LayoutInflater.from(context).inflate(R.layout.comp_dashboard_base_card, this, true);

        titleView = (CustomTextView) findViewById(R.id.card_header_title);

        subtitleView = (CustomTextView) findViewById(R.id.card_header_subtitle);
        subMessageView = (CustomTextView) findViewById(R.id.card_header_sub_msg);

        contentContainer = (LinearLayout) findViewById(R.id.card_actual_content_container);

        actionButton = (Button) findViewById(R.id.card_action_btn);

        titleDivider = findViewById(R.id.card_header_divider);
        buttonDivider = findViewById(R.id.card_button_divider);

        smallSpacing = getResources().getDimensionPixelSize(R.dimen.default_8_dp);
        largeSpacing = getResources().getDimensionPixelSize(R.dimen.default_16_dp);

    }

    /**
     * The button is made visible before its text and listener are set, so this call alone shows an
     * action. A later setCardActionVisibility(GONE) hides it again, and measure and layout then
     * skip both the button and its divider.
     */
    public void setCardAction(String actionTitle, DebouncedClickListener listener) {
        setCardActionVisibility(VISIBLE);
        actionButton.setText(actionTitle);
        actionButton.setOnClickListener(listener);
    }

    /**
     * onMeasure forces the divider to GONE whenever the sub-message is visible, so withDivider
     * true has no effect in that case.
     */
    public void setCardTitleWithDivider(String title, boolean withDivider) {
        setCardTitleVisibility(VISIBLE);
        titleView.setText(title);
        if (!withDivider)
            titleDivider.setVisibility(GONE);
        else
            titleDivider.setVisibility(VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int rightBound = right - left;
        // Running top offset: it starts at largeSpacing and grows by each stacked child's height
        // with margins, matching the total onMeasure produced.
        int entryVertBound = largeSpacing;

        // TITLE VIEW
        MarginUtils.layoutWithMargins(titleView, largeSpacing, entryVertBound,
                titleView.getMeasuredWidth(), titleView.getMeasuredHeight());
        // TITLE OFFSET
        entryVertBound += MarginUtils.getHeightWithMargins(titleView);
        // HEADER SUBMESSAGE VIEW
        if (subMessageView.getVisibility() != GONE) {
            // The sub-message is pinned top-right at smallSpacing from the top. x = width − its
            // width with margins − largeSpacing, e.g. 400 − 100 − 16 = 284. The content then
            // starts below the sub-message, or below the subtitle if that is lower, and no divider is placed.
            MarginUtils.layoutWithMargins(subMessageView, rightBound - MarginUtils.getWidthWithMargins(subMessageView) - largeSpacing,
                    smallSpacing, subMessageView.getMeasuredWidth(), subMessageView.getMeasuredHeight());

            // HEADER SUBTITLE VIEW
            int subtitleBottom = 0;
            // If the subtitle is GONE, subtitleBottom stays 0 and the max below takes the
            // sub-message bottom. With smallSpacing 8, largeSpacing 16, title 30, subtitle 20 and
            // sub-message 40: subtitleBottom = 16 + 30 + 20 + 8 = 74, the sub-message bottom is 8
            // + 40 = 48, and content starts at 74.
            if (subtitleView.getVisibility() != GONE) {
                MarginUtils.layoutWithMargins(subtitleView, largeSpacing, entryVertBound,
                        subtitleView.getMeasuredWidth(), subtitleView.getMeasuredHeight());
                subtitleBottom = entryVertBound + MarginUtils.getHeightWithMargins(subtitleView) + smallSpacing;
            }
            // TITLE OFFSET
            entryVertBound = Math.max(subtitleBottom, smallSpacing + MarginUtils.getMeasuredHeightWithMargins(subMessageView));
        } else {
            // HEADER SUBTITLE VIEW
            if (subtitleView.getVisibility() != GONE) {
                MarginUtils.layoutWithMargins(subtitleView, largeSpacing, entryVertBound,
                        subtitleView.getMeasuredWidth(), subtitleView.getMeasuredHeight());
                entryVertBound += MarginUtils.getHeightWithMargins(subtitleView) + smallSpacing;
            } else {
                // Without a subtitle the header ends largeSpacing below the title, the same gap
                // onMeasure adds in this case.
                entryVertBound += largeSpacing;
            }

            // TITLE DIVIDER
            if (titleDivider.getVisibility() != GONE) {
                MarginUtils.layoutWithMargins(titleDivider, 0, entryVertBound,
                        rightBound, titleDivider.getMeasuredHeight());
                entryVertBound += MarginUtils.getHeightWithMargins(titleDivider);
            }
        }

        // ACTUAL CONTENT CONTAINER
        int dividerHeight;
        // dividerHeight is used as the content's x offset. Below Lollipop the container is
        // centred, e.g. (400 − 368) / 2 = 16. From Lollipop on it sits at smallSpacing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dividerHeight = (rightBound - contentContainer.getMeasuredWidth()) / 2;
        } else {
            dividerHeight = smallSpacing;
        }
        MarginUtils.layoutWithMargins(contentContainer, dividerHeight, entryVertBound,
                contentContainer.getMeasuredWidth(), contentContainer.getMeasuredHeight());
        // OFFSET BUTTON
        entryVertBound += MarginUtils.getHeightWithMargins(contentContainer);

        // BUTTON
        if (actionButton.getVisibility() != GONE) {
            // The button divider spans the full width from x = 0. The button follows it at
            // smallSpacing from the left.
            MarginUtils.layoutWithMargins(buttonDivider, 0, entryVertBound,
                    rightBound, buttonDivider.getMeasuredHeight());
            entryVertBound += MarginUtils.getHeightWithMargins(buttonDivider);

            MarginUtils.layoutWithMargins(actionButton, smallSpacing, entryVertBound,
                    actionButton.getMeasuredWidth(), actionButton.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The card always takes the full size of the width spec, whatever its mode. Only the
        // height is computed, as the sum of the stacked children.
        final int availableSpaceWidth = MeasureSpec.getSize(widthMeasureSpec);

        int entryVertBound = 0;

        // TITLE VIEW
        measureChildWithMargins(titleView, widthMeasureSpec, 0, heightMeasureSpec, 0);

        // HEADER SUBMESSAGE VIEW
        if (subMessageView.getVisibility() != GONE) {
            // Measuring hides the title divider as a side effect while a sub-message is shown. A
            // setCardTitleDividerVisibility(VISIBLE) made in that state is undone by the next
            // measure pass.
            titleDivider.setVisibility(GONE);

            // The sub-message gets only the width left beside the title. widthUsed is the title's
            // width with margins plus three largeSpacing gaps, e.g. 200 + 16 + 16 + 16 = 248 of a
            // 400 px card, which leaves at most 152 before padding and margins.
            measureChildWithMargins(subMessageView, widthMeasureSpec,
                    MarginUtils.getMeasuredWidthWithMargins(titleView)
                            + largeSpacing + largeSpacing + largeSpacing, heightMeasureSpec, 0);
            // TITLE OFFSET
            entryVertBound += smallSpacing + MarginUtils.getMeasuredHeightWithMargins(subMessageView);

            // HEADER SUBTITLE VIEW
            if (subtitleView.getVisibility() != GONE) {
                measureChildWithMargins(subtitleView, widthMeasureSpec, 0,
                        heightMeasureSpec, entryVertBound);
                // The header is as tall as the taller of two columns: the sub-message column, and
                // the title plus subtitle column. With 8/16 spacing, title 30, subtitle 20 and
                // sub-message 40 this is max(48, 74) = 74, the same value onLayout reaches.
                entryVertBound = Math.max(entryVertBound, largeSpacing + MarginUtils.getMeasuredHeightWithMargins(titleView)
                        + MarginUtils.getMeasuredHeightWithMargins(subtitleView) + smallSpacing);
            }
        } else {
            // TITLE OFFSET
            entryVertBound += largeSpacing;

            // HEADER SUBTITLE VIEW
            if (subtitleView.getVisibility() != GONE) {
                measureChildWithMargins(subtitleView, widthMeasureSpec, 0,
                        heightMeasureSpec, entryVertBound);
                entryVertBound += MarginUtils.getMeasuredHeightWithMargins(titleView)
                        + MarginUtils.getMeasuredHeightWithMargins(subtitleView) + smallSpacing;
            } else {
                entryVertBound += MarginUtils.getMeasuredHeightWithMargins(titleView) + largeSpacing;
            }

            // TITLE DIVIDER
            if (titleDivider.getVisibility() != GONE) {
                measureChildWithMargins(titleDivider, widthMeasureSpec, 0, heightMeasureSpec, entryVertBound);
                entryVertBound += MarginUtils.getMeasuredHeightWithMargins(titleDivider);
            }
        }

        // ACTUAL CONTENT CONTAINER
        measureChildWithMargins(contentContainer, widthMeasureSpec, 0, heightMeasureSpec, entryVertBound);

        // OFFSET BUTTON
        entryVertBound += MarginUtils.getMeasuredHeightWithMargins(contentContainer);

        // BUTTON
        if (actionButton.getVisibility() != GONE) {
            // heightUsed grows with each child, so each later child is measured against the space
            // left below the ones above it.
            measureChildWithMargins(buttonDivider, widthMeasureSpec, 0, heightMeasureSpec, entryVertBound);
            entryVertBound += MarginUtils.getMeasuredHeightWithMargins(buttonDivider);
            measureChildWithMargins(actionButton, widthMeasureSpec, 0, heightMeasureSpec, entryVertBound);
            entryVertBound += MarginUtils.getMeasuredHeightWithMargins(actionButton);
        }

        // Padding is not added to the height. The result is only the stacked children with their
        // margins and gaps.
        setMeasuredDimension(availableSpaceWidth, entryVertBound);
    }

    public void setCardActionGravity(int gravity) {
        // The cast throws a ClassCastException unless the button's layout params are
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        params.gravity = gravity;
        actionButton.setLayoutParams(params);
    }

    public void setCardActionVisibility(int visibility) {
        actionButton.setVisibility(visibility);
    }

    /**
     * Any text, even an empty string, makes the sub-message visible and switches measure and
     * layout to the sub-message header branch.
     */
    public void setCardSubMessage(String data) {
        subMessageView.setText(data);
        subMessageView.setVisibility(VISIBLE);
    }

    public void setCardSubMessageVisibility(int visibility) {
        subMessageView.setVisibility(visibility);
    }

    public void setCardSubtitle(String data) {
        // Null or empty text hides the subtitle so it takes no height. The text is still set, so a
        // null also clears an old subtitle.
        if (data != null && !data.isEmpty()) {
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
        subtitleView.setText(data);
    }

    public void setCardTitle(String data) {
        setCardTitleVisibility(VISIBLE);
        titleView.setText(data);
    }

    public void setCardTitleDividerVisibility(int visibility) {
        titleDivider.setVisibility(visibility);
    }

    public void setCardTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
