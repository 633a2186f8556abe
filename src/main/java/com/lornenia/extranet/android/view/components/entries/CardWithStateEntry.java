/*
 * A list row drawn as a card with a state divider, an icon on a round coloured background, and two
 * text lines. create fills every part. createSecondLineOnly hides the divider, the icon and the
 * first line, and centres the second line so the card shows plain text. The other public setters
 * adjust colours, elevation, padding and visibility after creation, each acting on one of the
 * views found in initViews.
 */
package com.lornenia.extranet.android.view.components.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.state.StateDivider;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class CardWithStateEntry extends FrameLayout {

    private FrameLayout iconContainer;
    private CardView card;
    private CustomTextView lineOne;
    private CustomTextView lineTwo;
    private ImageView icon;
    private StateDivider stateDivider;
    private LinearLayout container;

    public CardWithStateEntry(Context context) {
        this(context, null);
    }

    public CardWithStateEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardWithStateEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * icon is a drawable resource id and iconBgColor is a colour resource id; both are resolved
     * through Resources.
     */
    public static CardWithStateEntry create(Context context, StateType stateType, int icon, int iconBgColor, String firstLine, String secondLine) {
        CardWithStateEntry cardWithState = new CardWithStateEntry(context);
        cardWithState.setState(stateType);
        cardWithState.setIcon(icon);
        cardWithState.setIconBackgroundColor(iconBgColor);
        cardWithState.setFirstLine(firstLine);
        cardWithState.setSecondLine(secondLine);

        return cardWithState;
    }

    public static CardWithStateEntry createSecondLineOnly(Context context, String secondLine) {
        CardWithStateEntry cardWithState = new CardWithStateEntry(context);
        // Zeroes the padding of the view group holding the first line before the remaining parts
        // are hidden.
        cardWithState.removeLinePadding();
        cardWithState.setStateDividerVisibility(GONE);
        cardWithState.setIconVisibility(GONE);
        cardWithState.setIconBackgroundVisibility(GONE);
        cardWithState.setFirstLineVisibility(GONE);
        cardWithState.setSecondLine(secondLine);
        cardWithState.setSecondLineGravity(Gravity.CENTER);

        return cardWithState;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.comp_list_entry_card_with_state, this, true);
        // Each id must exist in the inflated layout with the type it is cast to; otherwise
        // construction fails with a ClassCastException.
        container = (LinearLayout) findViewById(R.id.parent);
        card = (CardView) findViewById(R.id.card);
        stateDivider = (StateDivider) findViewById(R.id.card_state_divider);
        icon = (ImageView) findViewById(R.id.icon);
        iconContainer = (FrameLayout) findViewById(R.id.icon_container);
        lineOne = (CustomTextView) findViewById(R.id.line_one);
        lineTwo = (CustomTextView) findViewById(R.id.line_two);
    }

    public void removeBottomPadding() {
        // Keeps the container's left, top and right padding and zeroes only the bottom.
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
    }

    public void removeLinePadding() {
        ((ViewGroup) lineOne.getParent()).setPadding(0, 0, 0, 0);
    }

    public void setCardBackgroundColor(int resId) {
        // resId is a colour resource, not a colour value.
        card.setCardBackgroundColor(getResources().getColor(resId));
    }

    public void setCardElevation(int dps) {
        // Callers pass dp, which is converted to pixels before the card receives it.
        card.setCardElevation(ViewUtils.dpToPx(dps, getResources()));
    }

    public void setFirstLine(String text) {
        lineOne.setText(text);
    }

    public void setFirstLineVisibility(int visibility) {
        lineOne.setVisibility(visibility);
    }

    @SuppressWarnings("deprecation")
    public void setIcon(int resId) {
        ViewUtils.setBackgroundCompat(icon, getResources().getDrawable(resId));
    }

    @SuppressWarnings("deprecation")
    public void setIconBackgroundColor(int color) {
        // Builds a new oval GradientDrawable filled with the resolved colour and sets it as the
        // icon container's background, giving the icon a coloured circle.
        Drawable drawable = new GradientDrawable();
        ((GradientDrawable) drawable).setColor(getResources().getColor(color));
        ((GradientDrawable) drawable).setShape(GradientDrawable.OVAL);

        ViewUtils.setBackgroundCompat(iconContainer, drawable);
    }

    public void setIconBackgroundVisibility(int visibility) {
        iconContainer.setVisibility(visibility);
    }

    public void setIconVisibility(int visibility) {
        // Acts on the icon container, the same view that setIconBackgroundVisibility changes, so
        // the two calls have the same effect.
        iconContainer.setVisibility(visibility);
    }

    public void setSecondLine(String text) {
        lineTwo.setText(text);
    }

    public void setSecondLineGravity(int gravity) {
        lineTwo.setGravity(gravity);
    }

    public void setSecondLineStyle(int style) {
        // Keeps the current typeface and applies a style such as Typeface.BOLD on top of it.
        lineTwo.setTypeface(lineTwo.getTypeface(), style);
    }

    public void setState(StateType stateType) {
        // StateDivider decides how each StateType looks.
        stateDivider.setState(stateType);
    }

    public void setStateDividerVisibility(int visibility) {
        stateDivider.setVisibility(visibility);
    }
}
