/*
 * Builds the reservation search form with two modes: a name-or-ID text search and a from-until
 * date range. The active mode is kept in focusState, which is null until the user picks a section,
 * and applyState switches it while restyling both sections so the inactive one is dimmed. Small
 * listener classes call back into package-visible fields and methods: taps and focus changes
 * choose the mode, date pickers fill fromDate and untilDate, and the search button or keyboard
 * action calls submitSearch. submitSearch validates the active mode and, on success, opens
 * SearchResultsFragment with the query or the dates as arguments.
 */
package com.lornenia.extranet.android.view.fragments.reservations.search;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarStyle;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;
import com.lornenia.extranet.android.view.components.textview.CustomSpinnerTextView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;

public class SearchFragment extends LayoutFragment {

    /**
     * Start date set by FromDatePickedListener; null until picked. Setting a new one clears
     * untilDate.
     */
    DayMonthYear fromDate;
    /**
     * End date set by UntilDatePickedListener; it can only be picked once fromDate exists, and it
     * goes back to null whenever fromDate changes.
     */
    DayMonthYear untilDate;

    private CustomTextView untilLabel;
    private ImageView datesIcon;
    private ImageView searchIcon;
    private CardView nameOrIdCard;
    CustomSpinnerTextView untilInput;
    private CardView datesCard;
    EditText searchInput;
    private CustomTextView nameOrIdLabel;
    CustomSpinnerTextView fromInput;
    private CustomTextView betweenLabel;
    private ScrollView scrollView;
    /**
     * Active mode: "up" means name search and "down" means date search, each set by applyState
     * called with the opposite word. Null means no section has been chosen yet, and submitSearch
     * refuses.
     */
    private String focusState = null;
    private CustomTextView fromLabel;
    private AppCompatButton searchButton;

    /**
     * Listener the search field had before SearchFocusChangeListener was attached; that listener
     * forwards each focus change to it.
     */
    View.OnFocusChangeListener focusListener;

    /**
     * Darkens the name section and marks the field activated. It also reattaches the focus and
     * editor-action listeners on each run, so every call replaces the previous instances.
     */
    private void applyFocusedStyle() {

        searchIcon.setImageDrawable(ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_wallet_travel,
                R.color.black54));
        nameOrIdLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black54));
        searchInput.setActivated(true);

        // Before Lollipop the field's background is tinted by hand with a color filter to show the
        // active state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            searchInput.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.black54), PorterDuff.Mode.SRC_IN);
        }

        searchInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    /**
     * The argument names the section being left: "up" dims the name field and activates the dates,
     * "down" does the reverse, and any other string changes nothing.
     */
    void applyState(String state) {
        switch (state) {
            case "up":
                // Date mode from here on, so submitSearch will check fromDate and untilDate.
                focusState = "down";
                applyDefaultStyle();
                // If the field had focus, clearing it runs SearchFocusChangeListener, which hides
                // the keyboard; it does not call applyState again.
                searchInput.clearFocus();
                searchInput.setActivated(false);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    searchInput.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.black12), PorterDuff.Mode.SRC_IN);
                }

                searchInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black12));
                nameOrIdLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black12));

                searchIcon.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                        R.drawable.ic_wallet_travel,
                        R.color.black12));

                break;
            case "down":
                // Name mode from here on, so submitSearch will check the typed query; this branch
                // is reached when the field gains focus.
                focusState = "up";
                // Restores the name section's active colors; the date section is then dimmed but
                // keeps its current texts.
                applyFocusedStyle();

                datesIcon.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                        R.drawable.ic_timetable,
                        R.color.black12));
                betweenLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black12));
                fromLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black12));
                fromInput.setTextWithColor(fromInput.getText().toString(),
                        ContextCompat.getColor(getContext(), R.color.black12));
                fromInput.setTintedIcon(R.drawable
                        .ic_arrow_drop_down, R.color.black12);
                fromInput.setDividerColor(R.color.black12);
                untilLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black12));
                untilInput.setTextWithColor(untilInput.getText().toString(),
                        ContextCompat.getColor(getContext(), R.color.black12));
                untilInput.setTintedIcon(R.drawable.ic_arrow_drop_down, R.color.black12);
                untilInput.setDividerColor(R.color.black12);

                break;
        }
    }

    /**
     * Restores the date section's active colors; the name section is left to the caller. A picked
     * date is shown in full black, while placeholders stay light.
     */
    private void applyDefaultStyle() {

        datesIcon.setImageDrawable(ViewUtils.getTintedDrawable(getContext(), R.drawable.ic_timetable, R
                .color.black54));
        betweenLabel.setTextColor(ContextCompat.getColor(getContext(), R
                .color.black54));
        fromLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black54));
        // An empty field gets the "all start date" placeholder in light gray, which also keeps the
        // text check below from treating it as a real date.
        if (TextUtils.isEmpty(fromInput.getText())) {
            fromInput.setTextWithColor(getString(R.string.reservations_all_start_date), ContextCompat.getColor(getContext(), R.color
                    .black12));
        }
        // Only real text, such as a picked date, is darkened; the placeholder keeps its light
        // color.
        if (!fromInput.getText().equals(getString(R.string.reservations_all_start_date))) {
            fromInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black100));
        }
        fromInput.setTintedIcon(R.drawable.ic_arrow_drop_down, R.color.black54);
        fromInput.setDividerColor(R.color.black54);
        untilLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.black54));
        if (TextUtils.isEmpty(untilInput.getText())) {
            untilInput.setTextWithColor(getString(R.string.reservations_all_end_date),
                    ContextCompat.getColor(getContext(), R.color.black12));
        }
        if (!untilInput.getText().equals(getString(R.string.reservations_all_end_date))) {
            untilInput.setTextColor(ContextCompat.getColor(getContext(), R.color.black100));
        }
        untilInput.setDividerColor(R.color.black54);
        untilInput.setTintedIcon(R.drawable.ic_arrow_drop_down, R.color.black54);
    }

    private void bindSearchButton() {
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Validates the active mode and opens the results screen, or shows an alert snackbar and stays
     * on the form. Name mode needs at least 3 characters, date mode needs both dates, and no mode
     * at all is refused.
     */
    final void submitSearch() {
        if (focusState != null) {
            Bundle bundle = new Bundle();
            switch (focusState) {
                case "up":
                    String query = searchInput.getText().toString();
                    // "ab" is rejected with an alert and the method returns without navigating;
                    // "abc" passes.
                    if (query.length() >= 3) {
                        // On success, clearing focus hides the keyboard through
                        // SearchFocusChangeListener before the screen changes.
                        searchInput.clearFocus();
                        bundle.putString("bundle_hash_or_guest", query);
                    } else {
                        SnackbarBuilder
                                .getInstance()
                                .make(getCoordinatorLayout(), getString(R.string.reservations_all_error_at_least_3_characters), Snackbar.LENGTH_LONG)
                                .setStyle(SnackbarStyle.ALERT)
                                .show();
                        return;
                    }
                    break;
                case "down":
                    // Only both dates present passes. A missing start date is reported first, so
                    // with neither set the user is told to pick the start.
                    if (fromDate != null && untilDate != null) {
                        bundle.putParcelable("bundle_from_date", fromDate);
                        bundle.putParcelable("bundle_to_date", untilDate);
                    } else if (fromDate == null) {
                        SnackbarBuilder
                                .getInstance()
                                .make(getCoordinatorLayout(), getString(R.string.reservations_all_error_from_missing), Snackbar.LENGTH_LONG)
                                .setStyle(SnackbarStyle.ALERT)
                                .show();
                        return;
                    } else {
                        SnackbarBuilder
                                .getInstance()
                                .make(getCoordinatorLayout(), getString(R.string.reservations_all_error_until_missing), Snackbar.LENGTH_LONG)
                                .setStyle(SnackbarStyle.ALERT)
                                .show();
                        return;
                    }
                    break;
            }
            // The bundle is new on each call, so the results fragment gets either the query key or
            // the two date keys, never both.
            SearchResultsFragment results = new SearchResultsFragment();
            results.setArguments(bundle);
            FragmentNavigator.showFragment(getMainActivity(), results);
        } else {
            // No mode has been chosen yet, so the form counts as unfilled.
            SnackbarBuilder
                    .getInstance()
                    .make(getCoordinatorLayout(), getString(R.string.reservations_all_error_fill_form), Snackbar.LENGTH_LONG)
                    .setStyle(SnackbarStyle.ALERT)
                    .show();
        }
    }

    /**
     * Opens the date picker for "from" or, for any other value, for "until". The picker's starting
     * date and allowed range are taken from the current selection.
     */
    void openDatePicker(final String type) {
        int day, month, year;
        DayMonthYear minDate;
        DayMonthYear maxDate;
        DatePickerDialog.DatePickerListener listener;

        switch (type) {
            case "from":
                // A start date may lie up to one year back or one year ahead; the picker opens on
                // the current choice or on today.
                minDate = DateUtils.oneYearAgo();
                maxDate = DateUtils.oneYearAhead();
                if (fromDate != null) {
                    year = fromDate.getYear();
                    month = fromDate.getMonth();
                    day = fromDate.getDay();
                } else {
                    DayMonthYear today = DateUtils.today();
                    year = today.getYear();
                    month = today.getMonth();
                    day = today.getDay();
                }
                listener = new FromDatePickedListener(this);
                break;
            // default shares the until branch, so any type other than "from" opens the end-date
            // picker.
            default:
            case "until":
                // The end date cannot come before the start date; with no end date yet, the picker
                // opens on the start date itself.
                if (fromDate != null) {
                    minDate = fromDate;
                    maxDate = DateUtils.oneYearAhead();
                    if (untilDate != null) {
                        year = untilDate.getYear();
                        month = untilDate.getMonth();
                        day = untilDate.getDay();
                    } else {
                        year = minDate.getYear();
                        month = minDate.getMonth();
                        day = minDate.getDay();
                    }
                    listener = new UntilDatePickedListener(this);
                } else {
                    // Without a start date there is no lower bound, so no picker is shown.
                    SnackbarBuilder
                            .getInstance()
                            .make(getCoordinatorLayout(), getString(R.string.reservations_all_error_select_from_date_first), Snackbar.LENGTH_LONG)
                            .setStyle(SnackbarStyle.ALERT)
                            .show();
                    return;
                }
                break;
        }
        // The picker gets the starting date, minimum, maximum and listener; that listener writes
        // the chosen date back into this fragment.
        DatePickerDialog.newInstance(new DayMonthYear(day, month, year), minDate, maxDate,
                listener, null).show(getMainActivity().getSupportFragmentManager(), "DatePicker");

    }

    private void checkLanguageChange() {
        // Let the scroll view take focus before its children
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
    }

    /**
     * Tapping the name card focuses the field, which turns on name mode through the focus
     * listener. Tapping the dates card or either date field turns on date mode, and the date
     * fields also open their pickers.
     */
    private void bindClickListeners() {
        nameOrIdCard.setOnClickListener(new NameOrIdClickListener(this));
        datesCard.setOnClickListener(new DatesCardClickListener(this));
        fromInput.setOnClickListener(new FromDateClickListener(this));
        untilInput.setOnClickListener(new UntilDateClickListener(this));
    }

    /**
     * When the screen comes back to the front in name mode, focus returns to the search field so
     * typing can go on.
     */
    @Override
    public void onBringToFront() {
        super.onBringToFront();
        if (focusState != null && searchInput != null && focusState.equals("up")) {
            searchInput.requestFocus();
        }
    }

    @Override
    protected void bindViews(View rootView) {
        nameOrIdLabel = (CustomTextView) rootView.findViewById(R.id.search_reservations_name_or_id_label);
        nameOrIdCard = (CardView) rootView.findViewById(R.id.search_reservations_name_or_id_card);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_input_icon);
        searchInput = (EditText) rootView.findViewById(R.id.search_input_edit_text);
        // Read here so SearchFocusChangeListener can forward to whatever listener the field had at
        // this point; a null value is checked there.
        focusListener = searchInput.getOnFocusChangeListener();
        betweenLabel = (CustomTextView) rootView.findViewById(R.id.search_reservations_between_label);
        datesCard = (CardView) rootView.findViewById(R.id.search_reservations_dates_card);
        datesIcon = (ImageView) rootView.findViewById(R.id.search_dates_icon);
        fromLabel = (CustomTextView) rootView.findViewById(R.id.search_from_label);
        fromInput = (CustomSpinnerTextView) rootView.findViewById(R.id.search_from_input);
        untilLabel = (CustomTextView) rootView.findViewById(R.id.search_until_label);
        untilInput = (CustomSpinnerTextView) rootView.findViewById(R.id.search_until_input);
        searchButton = (AppCompatButton) rootView.findViewById(R.id.search_btn);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview_reservations);
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.RESERVATIONS_SEARCH;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservations_all;
    }

    /**
     * Order matters: focusability first, then both active styles so each section starts undimmed
     * while focusState is still null, then the click listeners.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLanguageChange();
        applyFocusedStyle();
        applyDefaultStyle();
        bindClickListeners();
        bindSearchButton();
    }


}
