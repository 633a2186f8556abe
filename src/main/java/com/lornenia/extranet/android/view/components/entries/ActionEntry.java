/*
 * A fixed-height list row that can show a circular icon at the left, one or two stacked text
 * lines, and a switch at the right. The static factories build either a switch row or a hotel row,
 * and the setters change each child's visibility. onMeasure and onLayout read those visibilities
 * to decide how much width the text lines may take and where each child sits, and onLayout skips
 * any child that is GONE. The shared iconMargin sets the outer insets and the gap between the icon
 * and the text.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.view.components.image.CircularImageView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class ActionEntry extends FrameLayout {

    private CircularImageView icon;
    private CustomTextView firstLine;
    private CustomTextView secondLine;
    private SwitchCompat switcher;
    /**
     * Sixteen dp in pixels, computed once in initViews. It is the icon's left inset, the switch's
     * right inset, and the gap between the icon and the text.
     */
    private int iconMargin;

    public ActionEntry(Context context) {
        this(context, null, 0);
    }

    public ActionEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds a row with no icon. A null listener hides the switch, and a null secondLine hides the
     * second line.
     */
    public static ActionEntry create(Context context, String firstLine, String secondLine, CompoundButton.OnCheckedChangeListener listener, boolean isChecked) {
        ActionEntry actionEntry = new ActionEntry(context);
        actionEntry.setIconVisibility(GONE);
        if (listener == null) {
            actionEntry.setSwitchVisibility(GONE);
        } else {
            // Clearing the listener first means setChecked below does not report the initial value
            // to the caller's listener, which is attached only afterwards.
            actionEntry.setSwitchChangeListener(null);
            actionEntry.setSwitchState(isChecked);
            actionEntry.setSwitchChangeListener(listener);
            actionEntry.setSwitchVisibility(VISIBLE);
        }
        actionEntry.setFirstLine(firstLine);

        // A hidden second line makes onLayout centre the first line on its own.
        if (secondLine != null) {
            actionEntry.setSecondLine(secondLine);
        } else {
            actionEntry.setSecondLineVisibilty(GONE);
        }

        return actionEntry;
    }

    /**
     * Builds a hotel row with no switch, the hotel name as its first line, and a 40 dp square
     * icon. The second line's visibility is not touched here.
     */
    public static ActionEntry createWithHotel(Context context, MyHotel myHotel) {
        ActionEntry actionEntry = new ActionEntry(context);
        actionEntry.setSwitchVisibility(GONE);
        actionEntry.setFirstLine(myHotel.getHotel().getName());
        actionEntry.setIconVisibility(VISIBLE);
        // Resizing the icon's existing params, rather than replacing them, keeps any margins the
        // layout gave the icon.
        MarginLayoutParams layoutParams = (MarginLayoutParams) actionEntry.getIcon().getLayoutParams();
        layoutParams.height = ViewUtils.dpToPx(40.0F, context.getResources());
        layoutParams.width = ViewUtils.dpToPx(40.0F, context.getResources());
        actionEntry.getIcon().setLayoutParams(layoutParams);
        // Glide fills the icon from the hotel's first image URL and shows the letter drawable
        // until the image loads. It caches both source and resized images on disk and skips the
        // fade-in.
        Glide.with(context)
            .load(myHotel.getHotel().getFirstImageUrl())
            .dontAnimate()
            .placeholder(myHotel.getLetterDrawable())
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(actionEntry.getIcon());

        return actionEntry;
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.comp_entry_with_action, this, true);
        icon = (CircularImageView) findViewById(R.id.icon);
        switcher = (SwitchCompat) findViewById(R.id.switcher);
        firstLine = (CustomTextView) findViewById(R.id.line1);
        secondLine = (CustomTextView) findViewById(R.id.line2);
        iconMargin = ViewUtils.dpToPx(16.0F, getResources());
    }

    /**
     * Unlike setSecondLineStyled, this sets the text directly and leaves the line's visibility as
     * it is. resId is a colour resource id resolved through Resources.
     */
    public void setFirstLineStyled(String text, int resId) {
        firstLine.setText(text);
        firstLine.setTextColor(getResources().getColor(resId));
    }

    /**
     * Goes through setSecondLine, so it also makes the second line visible.
     */
    public void setSecondLineStyled(String text, int resId) {
        setSecondLine(text);
        secondLine.setTextColor(getResources().getColor(resId));
    }

    public CircularImageView getIcon() {
        return icon;
    }

    /**
     * Places each visible child by hand. The switch and the icon are each centred vertically, and
     * the two text lines are centred together as one block.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        if(switcher.getVisibility() != GONE) {
            // Example: with height 168 px and a switch 96 px high with margins, the top is 36.
            // With width 1080, iconMargin 48 and a switch 150 wide, the switch starts at 882.
            int switchTop = (height - MarginUtils.getMeasuredHeightWithMargins(switcher)) / 2;
            int switchLeft = width - iconMargin - MarginUtils.getMeasuredWidthWithMargins(switcher);
            MarginUtils.layoutWithMargins(switcher, switchLeft, switchTop, switcher.getMeasuredWidth(), switcher.getMeasuredHeight());
        }

        if (firstLine.getVisibility() != GONE) {
            int line1Top;
            if (secondLine.getVisibility() != GONE) {
                // When both lines are visible, their combined height is centred. Example: height
                // 168 with lines of 60 and 48 gives a top of (168 - 108) / 2 = 30.
                line1Top = (height - (MarginUtils.getMeasuredHeightWithMargins(firstLine) + MarginUtils.getMeasuredHeightWithMargins(secondLine))) / 2;
            } else {
                line1Top = (height - MarginUtils.getMeasuredHeightWithMargins(firstLine)) / 2;
            }
            // The text starts after an icon band of margin, icon and margin. Without an icon, only
            // the left margin remains.
            int line1Left = icon.getVisibility() != GONE ? iconMargin * 2 + MarginUtils.getMeasuredWidthWithMargins(icon) : iconMargin;
            MarginUtils.layoutWithMargins(firstLine, line1Left, line1Top, firstLine.getMeasuredWidth(), firstLine.getMeasuredHeight());
        }

        if (secondLine.getVisibility() != GONE) {
            int line2Top;
            if (firstLine.getVisibility() != GONE) {
                // The second line sits directly under the first; with the numbers above, its top
                // is 30 + 60 = 90.
                line2Top = ((height - (MarginUtils.getMeasuredHeightWithMargins(firstLine) + MarginUtils.getMeasuredHeightWithMargins(secondLine))) / 2) + MarginUtils.getMeasuredHeightWithMargins(firstLine);
            } else {
                line2Top = (height - MarginUtils.getMeasuredHeightWithMargins(secondLine)) / 2;
            }
            int line2Left = icon.getVisibility() != GONE ? iconMargin * 2 + MarginUtils.getMeasuredWidthWithMargins(icon) : iconMargin;
            MarginUtils.layoutWithMargins(secondLine, line2Left, line2Top, secondLine.getMeasuredWidth(), secondLine.getMeasuredHeight());
        }

        if (icon.getVisibility() != GONE) {
            int iconTop = (height - MarginUtils.getMeasuredHeightWithMargins(icon)) / 2;
            MarginUtils.layoutWithMargins(icon, iconMargin, iconTop, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        }
    }

    /**
     * The switch and the icon are measured first, because the width left for each text line
     * depends on which of them is visible. The row then takes the full width from the spec and a
     * fixed height of 56 dp, whatever its children measured.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int switchUsed = 0;
        if (switcher.getVisibility() != GONE) {
            measureChildWithMargins(switcher, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // switchUsed is the width outside the switch band, so width - switchUsed below equals
            // two margins plus the switch. Example: width 1080, iconMargin 48 and switch 150 give
            // switchUsed 834 and a band of 246.
            switchUsed = width - (iconMargin * 2) - MarginUtils.getMeasuredWidthWithMargins(switcher);
        }

        int iconUsed = 0;
        if (icon.getVisibility() != GONE) {
            measureChildWithMargins(icon, widthMeasureSpec, iconMargin, heightMeasureSpec, 0);
            // The icon band is a margin, the icon, and a second margin. For example, 48 + 120 + 48
            // gives 216.
            iconUsed = iconMargin * 2 + MarginUtils.getMeasuredWidthWithMargins(icon);
        }

        if (firstLine.getVisibility() != GONE && icon.getVisibility() != GONE && switcher.getVisibility() != GONE) {
            // Both bands are subtracted from the text width. With the numbers above, 246 + 216 =
            // 462px is reserved.
            measureChildWithMargins(firstLine, widthMeasureSpec, width - switchUsed + iconUsed, heightMeasureSpec, 0);
        } else if (firstLine.getVisibility() != GONE && switcher.getVisibility() != GONE) {
            // With a switch but no icon, only the switch band is withheld from the first line.
            measureChildWithMargins(firstLine, widthMeasureSpec, width - switchUsed, heightMeasureSpec, 0);
        } else if (firstLine.getVisibility() != GONE && icon.getVisibility() != GONE) {
            // With an icon but no switch, only the icon band is withheld.
            measureChildWithMargins(firstLine, widthMeasureSpec, iconUsed, heightMeasureSpec, 0);
        } else {
            // This fallback also covers a hidden line. Nothing beyond the line's own margins is
            // withheld.
            measureChildWithMargins(firstLine, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        if (secondLine.getVisibility() != GONE && icon.getVisibility() != GONE && switcher.getVisibility() != GONE) {
            // The second line follows the same width rules as the first line. Its available height
            // is reduced by the first line's measured height with margins.
            measureChildWithMargins(secondLine, widthMeasureSpec, width - switchUsed + iconUsed, heightMeasureSpec, MarginUtils.getMeasuredHeightWithMargins(firstLine));
        } else if (secondLine.getVisibility() != GONE && switcher.getVisibility() != GONE) {
            measureChildWithMargins(secondLine, widthMeasureSpec, width - switchUsed, heightMeasureSpec, MarginUtils.getMeasuredHeightWithMargins(firstLine));
        } else if (secondLine.getVisibility() != GONE && icon.getVisibility() != GONE) {
            measureChildWithMargins(secondLine, widthMeasureSpec, iconUsed, heightMeasureSpec, MarginUtils.getMeasuredHeightWithMargins(firstLine));
        } else {
            measureChildWithMargins(secondLine, widthMeasureSpec, 0, heightMeasureSpec, MarginUtils.getMeasuredHeightWithMargins(firstLine));
        }

        // onLayout centres everything against this fixed 56 dp height.
        setMeasuredDimension(width, ViewUtils.dpToPx(56.0F, getResources()));
    }

    public void setFirstLine(String text) {
        firstLine.setText(text);
    }

    public void setFirstLineVisibilty(int visibility) {
        firstLine.setVisibility(visibility);
    }

    @SuppressWarnings("deprecation")
    public void setIcon(int resId) {
        // The drawable becomes the icon view's background through ViewUtils.setBackgroundCompat.
        // createWithHotel instead loads an image into the view with Glide.
        ViewUtils.setBackgroundCompat(icon, getResources().getDrawable(resId));
    }

    public void setIconVisibility(int visibility) {
        icon.setVisibility(visibility);
    }

    public void setSecondLine(String text) {
        // Making the line visible here means any later text brings back a line that create had
        // hidden.
        secondLine.setVisibility(VISIBLE);
        secondLine.setText(text);
    }

    public void setSecondLineVisibilty(int visibility) {
        secondLine.setVisibility(visibility);
    }

    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Passing null removes the listener, as create does before it sets the initial state.
        switcher.setOnCheckedChangeListener(listener);
    }

    public void setSwitchState(boolean checked) {
        switcher.setChecked(checked);
    }

    public void setSwitchVisibility(int visibility) {
        switcher.setVisibility(visibility);
    }
}
