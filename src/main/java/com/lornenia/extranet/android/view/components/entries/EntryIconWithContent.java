/*
 * A list row with a round icon area, a first and second text line, and an optional action icon on
 * the right. The static builders create the row and choose which parts are visible and how the
 * icon is drawn. They use plain, oval-backed, state-tinted or text-only styles. Most setters act
 * on the parents of the inflated views rather than on the views themselves, since visibility,
 * padding, margins and click targets belong to those containers. The icon image and its container
 * are handled separately, so showing one does not show the other.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class EntryIconWithContent extends FrameLayout {
    // Components
    private ImageView icon;
    private ImageView actionIcon;
    private CustomTextView firstLine;
    private CustomTextView secondLine;

    public EntryIconWithContent(Context context) {
        this(context, null);
    }

    public EntryIconWithContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryIconWithContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static EntryIconWithContent createWithIcon(Context context,
                                                      @DrawableRes int iconId,
                                                      @ColorRes int backgroundColor,
                                                      String firstLine,
                                                      String secondLine) {
        // The icon gets an oval background in the given colour, and the whole action area is
        // hidden.
        EntryIconWithContent entry = new EntryIconWithContent(context);
        entry.setIcon(iconId);
        entry.setIconBackgroundColor(backgroundColor);
        entry.setFirstLine(firstLine);
        entry.setSecondLine(secondLine);
        entry.setActionAreaVisibility(View.GONE);
        return entry;
    }

    public static EntryIconWithContent createWithIconAndAction(Context context,
                                                      @DrawableRes int iconId,
                                                      @DrawableRes int backgroundColor,
                                                      String firstLine,
                                                      String secondLine,
                                                      final DebouncedClickListener clickListener) {
        // The argument named backgroundColor is used as the action icon's drawable id. The main
        // icon gets no background shape. The action area's own visibility is left as inflated;
        // only the icon inside it is made visible.
        EntryIconWithContent entry = new EntryIconWithContent(context);
        entry.setFirstLine(firstLine);
        entry.setSecondLine(secondLine);
        entry.setActionIconVisibility(View.VISIBLE);
        entry.setIcon(iconId);
        entry.setActionIcon(backgroundColor, clickListener);
        return entry;
    }

    /**
     * Static builder to an entry whose icon is tinted by its state
     */
    public static EntryIconWithContent createWithState(final Context context,
                                                       final StateType type,
                                                       @DrawableRes int iconId,
                                                       String firstLine,
                                                       String secondLine) {
        // A non-null type with a positive icon id gives an icon tinted by type.getColorRes(). A
        // positive id without a type gives the plain icon. Any id of 0 or below hides the icon
        // container, whatever the type. Example: type null, iconId 0 hides the icon.
        EntryIconWithContent entry = new EntryIconWithContent(context);
        if (type != null && iconId > 0) {
            entry.setIconColored(iconId, type.getColorRes());
        } else if (iconId > 0) {
            entry.setIcon(iconId);
        } else {
            entry.setIconVisibility(GONE);
        }
        entry.setFirstLine(firstLine);
        entry.setSecondLine(secondLine);
        entry.setActionAreaVisibility(View.GONE);
        return entry;
    }

    /**
     * Static builder to a state entry with a click listener
     */
    public static EntryIconWithContent createWithStateAndClick(final Context context,
                                                       final StateType type,
                                                       @DrawableRes int iconId,
                                                       String firstLine,
                                                       String secondLine,
                                                       final DebouncedClickListener clickListener) {
        // The listener goes on the icon's grandparent, as in setClickListener.
        EntryIconWithContent entry = EntryIconWithContent.createWithState(context, type, iconId, firstLine, secondLine);
        entry.setClickListener(clickListener);
        return entry;
    }

    /**
     * Static builder to a text-only entry.
     */
    public static EntryIconWithContent createTextOnly(final Context context, String text) {
        // The row keeps only the second line, centred both ways, with no padding around the text
        // container.
        EntryIconWithContent entry = new EntryIconWithContent(context);

        entry.clearPadding();
        entry.setIconVisibility(View.GONE);
        entry.setFirstLineVisibilty(View.GONE);
        entry.setActionAreaVisibility(GONE);
        entry.setSecondLine(text);
        entry.setSecondLineGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return entry;
    }

    // ==============================================================================
    //  Initialization
    // ==============================================================================
    private void initViews() {
        // Inflates and attaches the layout to this view. Each lookup expects its id to exist in
        // that layout with the cast type.
        LayoutInflater.from(getContext()).inflate(R.layout.comp_list_entry_icon_with_content, this, true);

        icon = (ImageView) findViewById(R.id.icon);
        firstLine = (CustomTextView) findViewById(R.id.line_one);
        secondLine = (CustomTextView) findViewById(R.id.line_two);
        actionIcon = (ImageView) findViewById(R.id.action_icon);
    }

    /**
     * Zeroes padding on the container that holds the first line, not on the line itself.
     */
    public void clearPadding() {
        ((ViewGroup)firstLine.getParent()).setPadding(0,0,0,0);
    }

    /**
     * Only the icon itself is made visible. If its container was hidden with setIconVisibility,
     * the icon stays unseen.
     */
    public void setIconColored(@DrawableRes int drawableId, @ColorRes int color) {
        icon.setVisibility(View.VISIBLE);
        ViewUtils.setBackgroundCompat(icon,
                ViewUtils.getTintedDrawable(getContext(), drawableId, color));
    }

    /**
     * The text container's parameters must be MarginLayoutParams, or the cast throws. Its right
     * margin becomes 56dp, keeping the text out of the action area. Other margins are kept. The
     * listener is set on the action icon's parent, so the whole action area responds to taps.
     */
    public void setActionIcon(int drawableId, final DebouncedClickListener clickListener) {
        // Update margin
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ((View) secondLine.getParent()).getLayoutParams();
        marginParams.setMargins(marginParams.leftMargin,
                marginParams.topMargin,
                ViewUtils.dpToPx(56, getResources()), marginParams.bottomMargin);
        ((View) secondLine.getParent()).setLayoutParams(marginParams);

        // Draw icon
        ViewUtils.setBackgroundCompat(actionIcon,
                getResources().getDrawable(drawableId));

        // Set click listener on the action area
        ((View)actionIcon.getParent()).setOnClickListener(clickListener);
    }

    /**
     * colorId is a colour resource id, resolved through ContextCompat before use.
     */
    public void setFirstLineWithColor(String text, int colorId) {
        firstLine.setText(text);
        firstLine.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setActionAreaVisibility(int visibility) {
        ((View)actionIcon.getParent()).setVisibility(visibility);
    }

    public void setActionIconVisibility(int visibility) {
        actionIcon.setVisibility(visibility);
    }

    /**
     * The listener goes on the icon's grandparent rather than on the icon or this view.
     */
    public void setClickListener(final DebouncedClickListener listener) {
        ((View) icon.getParent().getParent()).setOnClickListener(listener);
    }

    public void setFirstLine(String text) {
        firstLine.setText(text);
    }

    public void setFirstLineVisibilty(int visibility) {
        firstLine.setVisibility(visibility);
    }

    /**
     * As with setIconColored, this sets the icon itself visible but not its container.
     */
    public void setIcon(int drawable) {
        icon.setVisibility(View.VISIBLE);
        ViewUtils.setBackgroundCompat(icon,
                ContextCompat.getDrawable(getContext(), drawable));
    }

    /**
     * Builds a new oval GradientDrawable filled with the resolved colour resource and sets it on
     * the icon's container, so the circle is drawn behind the icon.
     */
    public void setIconBackgroundColor(int color) {
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(ContextCompat.getColor(getContext(), color));
        backShape.setShape(GradientDrawable.OVAL);
        ViewUtils.setBackgroundCompat((View) icon.getParent(), backShape);
    }

    /**
     * Acts on the icon's container, hiding or showing the background circle together with the
     * icon.
     */
    public void setIconVisibility(int visibility) {
        ((View)icon.getParent()).setVisibility(visibility);
    }

    /**
     * The value is converted from dp to pixels. Only the left margin of the text container
     * changes.
     */
    public void setLeftMargin(float marginDp) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ((View) firstLine.getParent()).getLayoutParams();
        marginParams.setMargins(ViewUtils.dpToPx(marginDp, getResources()),
                marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
        ((View) firstLine.getParent()).setLayoutParams(marginParams);
    }

    public void setSecondLine(String text) {
        secondLine.setText(text);
    }

    public void setSecondLineGravity(int gravityId) {
        secondLine.setGravity(gravityId);
    }

    /**
     * Keeps the current typeface family and applies a Typeface style constant such as bold.
     */
    public void setSecondLineStyle(int style) {
        secondLine.setTypeface(secondLine.getTypeface(), style);
    }

    public void setSecondLineVisibilty(int visibility) {
        secondLine.setVisibility(visibility);
    }
}
