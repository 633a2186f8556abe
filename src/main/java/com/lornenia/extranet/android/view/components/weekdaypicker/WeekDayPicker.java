/*
 * Shows seven day toggles in one row and tracks which are selected as short day names. The
 * constructor inflates the layout, tags each day view with its name and attaches a listener that
 * calls back into toggleDay. toggleDay and selectAll change a view's state and the selectedDays
 * list together, so the list matches what is shown. onMeasure sizes the days one after another,
 * and onLayout places them left to right, spreading the spare width between them.
 */
package com.lornenia.extranet.android.view.components.weekdaypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.util.MarginUtils;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WeekDayPicker extends FrameLayout {

  /**
   * Names of the active days, in the order they were switched on. toggleDay and selectAll keep it
   * in step with the views, and getSelectedDays hands out this same list.
   */
  private final List<String> selectedDays;
  private final WeekDayView sunday;
  private final WeekDayView monday;
  private final WeekDayView tuesday;
  private final WeekDayView wednesday;
  private final WeekDayView thursday;
  private final WeekDayView friday;
  private final WeekDayView saturday;

  public WeekDayPicker(Context context) {
    this(context, null);
  }

  public WeekDayPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The inflate call attaches the layout to this view, so it must come before findViewById can
   * find the seven days. Each tag is the name later stored in selectedDays and uses the same
   * spelling as getAllDays, such as "Weds" and "Thur".
   */
  public WeekDayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.comp_weekday_picker, this, true);
    selectedDays = new ArrayList<>();

    sunday = (WeekDayView) findViewById(R.id.sunday);
    sunday.setTag("Sun");
    sunday.setOnClickListener(new SundayClickListener(this));

    monday = (WeekDayView) findViewById(R.id.monday);
    monday.setTag("Mon");
    monday.setOnClickListener(new MondayClickListener(this));

    tuesday = (WeekDayView) findViewById(R.id.tuesday);
    tuesday.setTag("Tue");
    tuesday.setOnClickListener(new TuesdayClickListener(this));

    wednesday = (WeekDayView) findViewById(R.id.wednesday);
    wednesday.setTag("Weds");
    wednesday.setOnClickListener(new WednesdayClickListener(this));

    thursday = (WeekDayView) findViewById(R.id.thursday);
    thursday.setTag("Thur");
    thursday.setOnClickListener(new ThursdayClickListener(this));

    friday = (WeekDayView) findViewById(R.id.friday);
    friday.setTag("Fri");
    friday.setOnClickListener(new FridayClickListener(this));

    saturday = (WeekDayView) findViewById(R.id.saturday);
    saturday.setTag("Sat");
    saturday.setOnClickListener(new SaturdayClickListener(this));
  }

  /**
   * Splits the width left after seven day widths into seven parts using integer division. For
   * example, 300 px available and 30 px days give (300 - 210) / 7 = 12 px. When the days are wider
   * than the space, the result is negative and pulls the days closer together.
   */
  private static int calculateSpacing(int availableSpace, int dayWidth) {
    return (availableSpace - (dayWidth * 7)) / 7;
  }

  /**
   * Flips a day between the two states and mirrors the change in selectedDays. For example, an
   * inactive "Mon" becomes active and "Mon" is appended to the list; tapping it again removes the
   * first entry equal to "Mon". The list is updated before the view is redrawn.
   */
  final void toggleDay(WeekDayView day) {
    final int newState = day.getState() == WeekDayView.STATE_INACTIVE
        ? WeekDayView.STATE_ACTIVE
        : WeekDayView.STATE_INACTIVE;

    // Reads the name set as the tag in the constructor.
    final String dayName = (String) day.getTag();

    if (newState == WeekDayView.STATE_ACTIVE) {
      selectedDays.add(dayName);
    } else {
      selectedDays.remove(dayName);
    }

    day.setState(newState);
  }

  /**
   * Builds a new list on every call, in week order starting with Sunday and with the same
   * spellings as the day tags, so a caller can change it without touching the picker.
   */
  public static List<String> getAllDays() {
    List<String> days = new ArrayList<>();
    days.add("Sun");
    days.add("Mon");
    days.add("Tue");
    days.add("Weds");
    days.add("Thur");
    days.add("Fri");
    days.add("Sat");

    return days;
  }

  /**
   * Clearing first prevents duplicate entries when some days are already active. Afterwards the
   * list holds all seven names in week order, whatever order the user clicked them in.
   */
  public void selectAll() {
    selectedDays.clear();

    sunday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) sunday.getTag());

    monday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) monday.getTag());

    tuesday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) tuesday.getTag());

    wednesday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) wednesday.getTag());

    thursday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) thursday.getTag());

    friday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) friday.getTag());

    saturday.setState(WeekDayView.STATE_ACTIVE);
    selectedDays.add((String) saturday.getTag());
  }

  /**
   * Returns the live list, not a copy. Later taps show up in it, and any change a caller makes
   * also changes what toggleDay adds to or removes from.
   */
  public List<String> getSelectedDays() {
    return selectedDays;
  }

  /**
   * The top offset is 16 dp (2 × 8 dp), and the first day starts 20 dp from the left. The spacing
   * is worked out from the width left after that margin, using Sunday's measured width for all
   * seven days.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int topMargin = ViewUtils.dpToPx(8f, getResources()) * 2;
    final int leftMargin = ViewUtils.dpToPx(20f, getResources());
    final int totalWidth = right - left - leftMargin;
    final int spacing = calculateSpacing(totalWidth, sunday.getMeasuredWidth());

    // Each day starts after the previous day's width with margins plus the spacing
    int leftPadding = leftMargin;

    MarginUtils.layoutWithMargins(sunday, leftPadding, topMargin, sunday.getMeasuredWidth(),
        sunday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(sunday) + spacing;
    MarginUtils.layoutWithMargins(monday, leftPadding, topMargin, monday.getMeasuredWidth(),
        monday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(monday) + spacing;
    MarginUtils.layoutWithMargins(tuesday, leftPadding, topMargin, tuesday.getMeasuredWidth(),
        tuesday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(tuesday) + spacing;
    MarginUtils.layoutWithMargins(wednesday, leftPadding, topMargin, wednesday.getMeasuredWidth(),
        wednesday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(wednesday) + spacing;
    MarginUtils.layoutWithMargins(thursday, leftPadding, topMargin, thursday.getMeasuredWidth(),
        thursday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(thursday) + spacing;
    MarginUtils.layoutWithMargins(friday, leftPadding, topMargin, friday.getMeasuredWidth(),
        friday.getMeasuredHeight());

    leftPadding += MarginUtils.getWidthWithMargins(friday) + spacing;
    MarginUtils.layoutWithMargins(saturday, leftPadding, topMargin, saturday.getMeasuredWidth(),
        saturday.getMeasuredHeight());
  }

  /**
   * Each day is measured with the used width growing by the 20 dp offset plus the widths, with
   * margins, of the days before it, so later days are offered less room. The picker takes the full
   * width from the spec whatever its mode.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    final int widthOffset = ViewUtils.dpToPx(20f, getResources());

    int heightOffset = 0;

    // Every day is measured with no height already used.
    measureChildWithMargins(sunday, widthMeasureSpec, widthOffset, heightMeasureSpec, 0);
    int horizontalOffset = widthOffset + MarginUtils.getMeasuredWidthWithMargins(sunday);

    measureChildWithMargins(monday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);
    horizontalOffset += MarginUtils.getMeasuredWidthWithMargins(monday);

    measureChildWithMargins(tuesday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);
    horizontalOffset += MarginUtils.getMeasuredWidthWithMargins(tuesday);

    measureChildWithMargins(wednesday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);
    horizontalOffset += MarginUtils.getMeasuredWidthWithMargins(wednesday);

    measureChildWithMargins(thursday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);
    horizontalOffset += MarginUtils.getMeasuredWidthWithMargins(thursday);

    measureChildWithMargins(friday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);
    horizontalOffset += MarginUtils.getMeasuredWidthWithMargins(friday);

    measureChildWithMargins(saturday, widthMeasureSpec, horizontalOffset, heightMeasureSpec, 0);

    // The extra 3 × 8 dp = 24 dp covers the 16 dp top offset that onLayout adds, plus 8 dp below
    // the row, on top of Saturday's height with its margins.
    int heightMeasure = MarginUtils.getMeasuredHeightWithMargins(saturday)
        + ViewUtils.dpToPx(8f, getResources()) * 3
        + heightOffset;
    setMeasuredDimension(availableWidth, heightMeasure);
  }

  /**
   * Each day redraws at once in its current state, so the selection survives a style change.
   */
  public void setStyle(WeekDayStyle style) {
    sunday.setStyle(style);
    monday.setStyle(style);
    tuesday.setStyle(style);
    wednesday.setStyle(style);
    thursday.setStyle(style);
    friday.setStyle(style);
    saturday.setStyle(style);
  }
}
