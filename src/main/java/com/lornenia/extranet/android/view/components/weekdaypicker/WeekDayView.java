/*
 * Draws one day as a single-letter image in one of two colour pairs, depending on whether it is
 * active or inactive. The colours start out as resource ids read from XML attributes, or default
 * ones, and are resolved to colour values. setStyle can later replace them. Every state change or
 * style change rebuilds the image through setState.
 */
package com.lornenia.extranet.android.view.components.weekdaypicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.drawer.LetterDrawables;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class WeekDayView extends ImageView {

  /**
   * setState treats any value other than STATE_ACTIVE as inactive.
   */
  public static final int STATE_ACTIVE = 2;
  public static final int STATE_INACTIVE = 1;

  /**
   * These hold resolved colour values, not resource ids, and setState reads them each time it
   * redraws.
   */
  private int activeBackground;
  private int inactiveBackground;
  private int inactiveTextColor;
  private int activeTextColor;
  private String letter;
  private int state;

  public WeekDayView(Context context) {
    this(context, null);
  }

  public WeekDayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WeekDayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  /**
   * Gives the view a fixed 30 dp square size with 8 dp margins on every side. It then reads the
   * colours and the letter and draws the inactive state. setState needs the letter and the
   * colours, so it can only run after they are loaded.
   */
  private void readAttributes(AttributeSet attrs) {
    ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(
        ViewUtils.dpToPx(30f, getResources()), ViewUtils.dpToPx(30f, getResources()));
    int dpToPx = ViewUtils.dpToPx(8f, getResources());
    margins.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
    setLayoutParams(margins);

    // Indices 0 to 4 are positions in R.styleable.WeekDayView. The colour resources fall back
    // to the given defaults.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WeekDayView);
    int bg;
    int activeBgDefault;

    int inactiveTextColor;
    int activeTextColorDefault;
    
    try {
      bg = a.getResourceId(0, R.color.white100);
      activeBgDefault = a.getResourceId(1, R.color.blueTwo);
      inactiveTextColor = a.getResourceId(2, R.color.black87);
      activeTextColorDefault = a.getResourceId(3, R.color.white100);
      letter = a.getString(4);
    } finally {
      a.recycle();
    }

    // The letter must be exactly one character; a missing attribute, an empty value or something
    // like "Mo" throws.
    if (letter == null || TextUtils.isEmpty(letter) || letter.length() > 1) {
      throw new RuntimeException("A letter is necessary, define it with attribute 'letter'");
    }

    // Turns the attribute or default resource ids into actual colour values.
    inactiveBackground = ContextCompat.getColor(getContext(), bg);
    activeBackground = ContextCompat.getColor(getContext(), activeBgDefault);
    this.inactiveTextColor = ContextCompat.getColor(getContext(), inactiveTextColor);
    activeTextColor = ContextCompat.getColor(getContext(), activeTextColorDefault);

    state = STATE_INACTIVE;
    setState(state);
  }

  public int getState() {
    return state;
  }

  /**
   * A value such as 0 or 5 is stored as STATE_INACTIVE. Each call builds a new drawable from the
   * upper-cased letter and the colour pair for the stored state.
   */
  public void setState(int state) {
    int backgroundColor;
    int textColor;
    switch (state){
      case STATE_ACTIVE:
        this.state = STATE_ACTIVE;
        backgroundColor = activeBackground;
        textColor = activeTextColor;
        break;
      default:
        this.state = STATE_INACTIVE;
        backgroundColor = inactiveBackground;
        textColor = inactiveTextColor;
    }

    setImageDrawable(
        LetterDrawables.getInstance().createDrawable(String.valueOf(letter.toUpperCase()), backgroundColor, textColor));
  }

  /**
   * Style values are stored as colour values directly, with no resource lookup, unlike the values
   * read from attributes. Redrawing with the current state keeps an active day active.
   */
  public void setStyle(WeekDayStyle style) {
    activeBackground = style.getActiveBackground();
    inactiveBackground = style.getInactiveBackground();

    inactiveTextColor = style.getInactiveTextColor();
    activeTextColor = style.getActiveTextColor();

    setState(state);
  }
}
