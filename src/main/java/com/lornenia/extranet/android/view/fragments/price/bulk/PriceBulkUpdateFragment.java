/*
 * Form that sets one price over a date range, on all or chosen weekdays, for a selected room, rate
 * plan and occupancy, and sends it as one rate update request. newInstance supplies the rate
 * source, a listener and an optional preselected code and occupancy; onActivityCreated then fills
 * the spinners in the order room, rate plan, occupancy, price, dates. Selections live in
 * package-private fields that the popup adapters and this package's click listener classes read
 * and write. Saving is split into two steps: startSave checks the network and dims and locks the
 * form, and save builds the request from those fields.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.model.price.update.RateUpdateModel;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.price.rateupdate.RateUpdateRequest;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;
import com.lornenia.extranet.android.view.components.dialogs.NumberInputDialog;
import com.lornenia.extranet.android.view.components.entries.EntrySpinner;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.components.weekdaypicker.WeekDayPicker;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PriceBulkUpdateFragment extends ToolbarFragment {

    /**
     * Faded to half opacity by startSave, and set back to full opacity by save when no price was
     * entered.
     */
    ScrollView contentContainer;

    /**
     * save hides it and stops its spinning when it turns back a save that has no price.
     */
    CircleProgressView progressWheel;

    EntrySpinner roomSpinner;

    /**
     * Not assigned in this class, like the rate plan and occupancy popups; dismissPopups checks
     * each one for null and for isShowing before closing it.
     */
    PopupWindow roomPopup;

    EntrySpinner ratePlanSpinner;

    PopupWindow ratePlanPopup;

    EntrySpinner occupancySpinner;

    PopupWindow occupancyPopup;

    private EntrySpinner priceSpinner;

    private EntrySpinner fromSpinner;

    private EntrySpinner toSpinner;

    private AppCompatCheckBox weekdaysCheckBox;

    WeekDayPicker weekDayPicker;

    /**
     * Set only by newInstance; its room keys become the room options and its currency is appended
     * to the price label.
     */
    PriceBulkSource rates;

    /**
     * Set by newInstance; the form is only set up when both this and rates are non-null.
     */
    SelectionListener listener;

    /**
     * Null until setupDateSpinner fills it with today; in that case the month comes straight from
     * Calendar.MONTH, so it is zero-based.
     */
    DayMonthYear fromDate;

    DayMonthYear toDate;

    /**
     * -1 means no occupancy chosen yet; setupOccupancySpinner then takes the preselected one or
     * the first in the plan's list.
     */
    int selectedOccupancy = -1;

    /**
     * Key into rates.getRatesByRoom(); null until setupRoomSpinner picks one.
     */
    String selectedRoom;

    /**
     * Null until setupRatePlanSpinner picks one, and reset to null by RoomOptionClick when the
     * room changes; its code goes into the update model.
     */
    SimplePriceBulkRate selectedRatePlan;

    /**
     * -1 means no price entered; save refuses to send while the price is negative.
     */
    double price = -1;

    /**
     * Both preselected values come from newInstance and are applied only while the matching
     * selection is still empty.
     */
    private String preselectedRateCode;

    private int preselectedOccupancy = -1;

    /**
     * Not assigned in this class; dismissPopups dismisses it whenever it is non-null.
     */
    NumberInputDialog priceDialog;

    /**
     * First step of a save. Without a network it only shows a no-connection snackbar with a retry
     * action; with a network it locks the save item and the form, then starts a fade whose end is
     * handled by ScrollAnimListener.
     */
    final void startSave() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            SnackbarBuilder.getInstance().make(getCoordinatorLayout(), getString(R.string.no_connection_available), Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.snackbar_retry_action_label), new ExitListener(this))
                    .show();
        } else {
            // Locking before the fade keeps the selection and the save item from being used while
            // the save is under way.
            setSaveEnabled(false);
            setFormEnabled(false);
            // fade the form to half opacity
            ViewCompat.animate(contentContainer).alpha(0.5f).setDuration(150L).setListener(new ScrollAnimListener(this)).start();
        }
    }

    /**
     * With no price entered nothing is sent; the form is given back, the toolbar is set up again
     * and an error snackbar is shown instead.
     */
    final void save() {
        if (price < 0) {
            setFormEnabled(true);
            contentContainer.setAlpha(1);
            progressWheel.setVisibility(View.GONE);
            progressWheel.stopSpinning();
            configureToolbar();
            SnackbarBuilder.getInstance().make(getCoordinatorLayout(), getString(R.string.price_bulk_enter_price_error), Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.snackbar_close_action_label), new ResetListener(this))
                    .show();
        } else {
            // The hotel id comes from the application's current hotel and is sent both inside the
            // model and as its own bundle entry.
            String hotelId = String.valueOf(ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId());

            // With the weekdays box unchecked every day is sent, whatever the picker holds; with
            // it checked, only the picker's selected days are sent.
            RateUpdateModel model = RateUpdateModel.create(
                    hotelId, selectedRatePlan.getCode(), selectedOccupancy, fromDate, toDate,
                    weekdaysCheckBox.isChecked() ? weekDayPicker.getSelectedDays() : WeekDayPicker.getAllDays(),
                    price
            );
            // The hotel id and the Parcelable model reach the request as Bundle entries under
            // these two keys.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_hotel_id", hotelId);
            bundle.putParcelable("bundle_rate_update_model", model);
            // The request is kept in the request field, then handed to checkNetworkAndRun together
            // with the success and error actions below.
            request = new RateUpdateRequest().setParams(bundle);
            ExtranetApplication.instance.checkNetworkAndRun(getCoordinatorLayout(), request, successCallback(), errorCallback());
        }
    }

    /**
     * Outcome handling lives in UpdateSuccessAction and UpdateErrorAction, each holding this
     * fragment.
     */
    private rx.functions.Action1<Object> successCallback() {
        return new UpdateSuccessAction(this);
    }

    private rx.functions.Action1<Throwable> errorCallback() {
        return new UpdateErrorAction(this);
    }

    /**
     * The arguments go straight into fields, not into a Bundle, so they exist only on the instance
     * built here; a preselectedOccupancy of -1 means none.
     */
    public static PriceBulkUpdateFragment newInstance(
            PriceBulkSource rates, SelectionListener listener, String preselectedCode, int preselectedOccupancy) {
        PriceBulkUpdateFragment fragment = new PriceBulkUpdateFragment();
        fragment.rates = rates;
        fragment.listener = listener;
        fragment.preselectedRateCode = preselectedCode;
        fragment.preselectedOccupancy = preselectedOccupancy;
        return fragment;
    }

    /**
     * Chooses selectedRoom only if none is set yet. When a preselected code and an occupancy above
     * zero were given, it takes the first room, in the map's key order, whose list holds that
     * code. Otherwise it takes rooms.get(0), so rooms must not be empty.
     */
    private void setupRoomSpinner(final List<String> rooms) {
        if (selectedRoom == null && preselectedRateCode != null && preselectedOccupancy > 0) {
            for (String room : rates.getRatesByRoom().keySet()) {
                SimplePriceBulkRate rate = SimplePriceBulkRate.findByCode(rates.getRatesByRoom().get(room), preselectedRateCode);
                if (rate != null) {
                    selectedRoom = room;
                    break;
                }
            }
        }
        if (selectedRoom == null) {
            selectedRoom = rooms.get(0);
        }
        roomSpinner.setSpinnerText(selectedRoom);
        roomSpinner.setOnClickListener(new RoomPopupClickListener(this, rooms));
    }

    /**
     * Shows the price with at most three decimals followed by the currency: 150.0 gives "150",
     * 120.5 gives "120.5" and 99.12345 is rounded to "99.123". A price of zero or below shows the
     * placeholder instead.
     */
    final void setupPriceSpinner() {
        priceSpinner.setSpinnerMode(1);
        priceSpinner.setOnClickListener(new PriceInputClickListener(this));
        if (price > 0) {
            DecimalFormat formatter = new DecimalFormat("#");
            formatter.setMaximumFractionDigits(3);
            String priceString = formatter.format(price) + " " + rates.getCurrency();
            priceSpinner.setSpinnerText(priceString);
        } else {
            priceSpinner.setSpinnerPlaceholder(getString(R.string.price_bulk_price_placeholder));
        }
    }

    /**
     * Closes whichever of the price dialog and the three popups exist; a popup is closed only
     * while it is showing. Called on back press and on stop.
     */
    private void dismissPopups() {
        if (priceDialog != null) {
            priceDialog.dismiss();
        }
        if (roomPopup != null && roomPopup.isShowing()) {
            roomPopup.dismiss();
        }
        if (ratePlanPopup != null && ratePlanPopup.isShowing()) {
            ratePlanPopup.dismiss();
        }
        if (occupancyPopup != null && occupancyPopup.isShowing()) {
            occupancyPopup.dismiss();
        }
    }

    /**
     * The parameter holds the current room's plans and hides the rates field. A plan already
     * chosen is kept; otherwise the preselected code is looked up, and if it is absent the first
     * plan is taken, so the list must not be empty. The method ends by rebuilding the occupancy
     * spinner from the chosen plan, which is how occupancy gets set up during creation.
     */
    void setupRatePlanSpinner(List<SimplePriceBulkRate> rates) {
        if (selectedRatePlan == null && preselectedRateCode != null) {
            selectedRatePlan = SimplePriceBulkRate.findByCode(rates, preselectedRateCode);
        }
        if (selectedRatePlan == null) {
            selectedRatePlan = rates.get(0);
        }
        ratePlanSpinner.setSpinnerText(selectedRatePlan.getName());
        ratePlanSpinner.setOnClickListener(new RatePlanPopupClickListener(this, rates));
        setupOccupancySpinner(selectedRatePlan.getOccupancies());
    }

    /**
     * Fills the from or to field with a weekday-and-date label, first setting a null date to
     * today. The Calendar both supplies today's date and, once moved to a stored date, names that
     * date's weekday.
     */
    void setupDateSpinner(boolean isFromDate) {
        // This local Calendar is unrelated to the request field used by save.
        Calendar request = Calendar.getInstance();
        DateFieldClickListener listener = new DateFieldClickListener(this, isFromDate);
        if (isFromDate) {
            if (this.fromDate == null) {
                this.fromDate = new DayMonthYear(request.get(Calendar.DAY_OF_MONTH), request.get(Calendar.MONTH), request.get(Calendar.YEAR));
            } else {
                // DayMonthYear months are passed to Calendar.set unchanged, so they must be
                // zero-based like Calendar.MONTH.
                request.set(this.fromDate.getYear(), this.fromDate.getMonth(), this.fromDate.getDay());
            }
            // The short weekday name in the default locale is joined to the date's string form,
            // e.g. "Mon, " followed by fromDate.
            String spinnerText = request.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + fromDate;
            fromSpinner.setSpinnerText(spinnerText);
            fromSpinner.setSpinnerMode(0);
            fromSpinner.setOnClickListener(listener);
        } else {
            if (toDate == null) {
                this.toDate = new DayMonthYear(request.get(Calendar.DAY_OF_MONTH), request.get(Calendar.MONTH), request.get(Calendar.YEAR));
            } else {
                request.set(this.toDate.getYear(), this.toDate.getMonth(), this.toDate.getDay());
            }
            String spinnerText = request.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + toDate;
            toSpinner.setSpinnerText(spinnerText);
            toSpinner.setSpinnerMode(0);
            toSpinner.setOnClickListener(listener);
        }
    }

    /**
     * The preselected value is used if one was given, otherwise the first entry of the plan's
     * list.
     */
    void setupOccupancySpinner(List<Integer> occupancies) {
        if (selectedOccupancy == -1 && preselectedOccupancy != -1) {
            selectedOccupancy = preselectedOccupancy;
        }
        if (selectedOccupancy == -1) {
            selectedOccupancy = occupancies.get(0);
        }
        occupancySpinner.setSpinnerText(ViewUtils.getOccupancyLabel(getContext(), selectedOccupancy, true));
        occupancySpinner.setOnClickListener(new OccupancyPopupClickListener(this, occupancies));
    }

    /**
     * Opens the date dialog on the field's current date, with an upper bound two years ahead. The
     * lower bound is today for the from field and fromDate for the to field, so the to date can't
     * be picked before the from date. Both dates must already be set, as setupDateSpinner does
     * during creation.
     */
    void showDatePicker(boolean checkinField) {
        DayMonthYear maxDate = DateUtils.twoYearsAhead();
        DayMonthYear minDate = checkinField ? DateUtils.today() : fromDate;
        DateSetListener dateListener = new DateSetListener(this, checkinField);
        int year, month, day;
        if (checkinField) {
            year = fromDate.getYear();
            month = fromDate.getMonth();
            day = fromDate.getDay();
        } else {
            year = toDate.getYear();
            month = toDate.getMonth();
            day = toDate.getDay();
        }
        DayMonthYear initialDate = new DayMonthYear(day, month, year);
        DatePickerDialog.newInstance(initialDate, minDate, maxDate, dateListener, null)
                .show(getMainActivity().getSupportFragmentManager(), "DatePicker");
    }

    /**
     * Needs the toolbar menu set by configureToolbar, since it looks up the account_save item;
     * when disabled, the item's action view is dimmed to half opacity.
     */
    void setSaveEnabled(boolean enabled) {
        MenuItem menuItem = getToolbar().getMenu().findItem(R.id.account_save);
        menuItem.setEnabled(enabled);
        View view = menuItem.getActionView();
        ViewCompat.animate(view).alpha(enabled ? 1f : 0.5f).start();
    }

    /**
     * Locks or unlocks every input; the weekdays checkbox only has its clickability toggled.
     */
    void setFormEnabled(boolean enabled) {
        ViewUtils.setEnabledRecursive(roomSpinner, enabled);
        ViewUtils.setEnabledRecursive(ratePlanSpinner, enabled);
        ViewUtils.setEnabledRecursive(occupancySpinner, enabled);
        ViewUtils.setEnabledRecursive(priceSpinner, enabled);
        ViewUtils.setEnabledRecursive(fromSpinner, enabled);
        ViewUtils.setEnabledRecursive(toSpinner, enabled);
        ViewUtils.setEnabledRecursive(weekDayPicker, enabled);
        weekdaysCheckBox.setClickable(enabled);
    }

    /**
     * super runs first, then any open popup or dialog is closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissPopups();
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.PRICE_BULK;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_price_bulk_update;
    }

    /**
     * The close icon's CloseClickListener forwards a back press to the activity; the save item is
     * handled by SaveMenuItemListener.
     */
    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.price_bulk_title));
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_close, new CloseClickListener(this));
        ToolbarHelper.setMenuResource(getToolbar(), R.menu.menu_save, new SaveMenuItemListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The room must be set first because the rate plan spinner reads selectedRoom, and that
        // spinner in turn sets up occupancy. Save starts disabled and is enabled once every field
        // holds a value; save() reports a missing price.
        if (rates != null && listener != null) {
            setSaveEnabled(false);
            setupRoomSpinner(new ArrayList<>(rates.getRatesByRoom().keySet()));
            setupRatePlanSpinner(rates.getRatesByRoom().get(selectedRoom));
            setupPriceSpinner();
            setupDateSpinner(true);
            setupDateSpinner(false);
            setSaveEnabled(true);
            trackScreenLoad();
        } else {
            // Reached when rates or listener is null. This is the case for an instance the system
            // recreates through the empty constructor, because newInstance keeps these values only
            // in fields.
            FragmentNavigator.showHome(getMainActivity());
        }
    }

    @Override
    protected void bindViews(View view) {
        contentContainer = (ScrollView) view.findViewById(R.id.content_container);
        progressWheel = (CircleProgressView) view.findViewById(R.id.progress_wheel);
        roomSpinner = (EntrySpinner) view.findViewById(R.id.room_entry);
        ratePlanSpinner = (EntrySpinner) view.findViewById(R.id.rate_plan_entry);
        occupancySpinner = (EntrySpinner) view.findViewById(R.id.occupancy_entry);
        priceSpinner = (EntrySpinner) view.findViewById(R.id.price_entry);
        fromSpinner = (EntrySpinner) view.findViewById(R.id.from_entry);
        toSpinner = (EntrySpinner) view.findViewById(R.id.to_entry);
        weekdaysCheckBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        weekdaysCheckBox.setOnCheckedChangeListener(new SpecificDaysCheckedListener(this));
        weekDayPicker = (WeekDayPicker) view.findViewById(R.id.weekday_picker);
        // Every weekday starts selected in the picker.
        weekDayPicker.selectAll();
    }

    /**
     * The drawer is locked hidden on this screen, in line with useDrawer returning false.
     */
    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    /**
     * The popups and the price dialog are closed when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissPopups();
    }

    /**
     * Adapter for the room popup. The row for selectedRoom is shaded grey and, when tapped, only
     * closes the popup; every other row gets a RoomOptionClick that switches the room.
     */
    class RoomAdapter extends BaseAdapter implements ListAdapter {

        /**
         * Exposes the outer fragment to the listener classes, which live in their own files.
         */
        final PriceBulkUpdateFragment fragment = PriceBulkUpdateFragment.this;

        final List<String> rooms;

        public RoomAdapter(List<String> rooms) {
            this.rooms = rooms;
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViews holder;
            // A row is inflated once and its views kept in a MessageViews tag. Recycled rows reuse
            // those views, so the colours and the listener are set again on every call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_popup_option, null, false);
                holder = new MessageViews();
                holder.message = (CustomTextView) convertView.findViewById(R.id.option);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            } else {
                holder = (MessageViews) convertView.getTag();
            }
            holder.message.setText(rooms.get(position));
            if (rooms.get(position).equals(selectedRoom)) {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.greyThree));
                convertView.setOnClickListener(new RoomPopupDismissClickListener(this));
            } else {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white100));
                convertView.setOnClickListener(new RoomOptionClick(this, position, holder));
            }

            return convertView;
        }
    }

    /**
     * Same row handling as RoomAdapter, applied to rate plans.
     */
    class RatePlanAdapter extends BaseAdapter implements ListAdapter {

        final PriceBulkUpdateFragment fragment = PriceBulkUpdateFragment.this;

        final List<SimplePriceBulkRate> ratePlans;

        public RatePlanAdapter(List<SimplePriceBulkRate> ratePlans) {
            this.ratePlans = ratePlans;
        }

        @Override
        public int getCount() {
            return ratePlans.size();
        }

        @Override
        public Object getItem(int position) {
            return ratePlans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViews holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_popup_option, null, false);
                holder = new MessageViews();
                holder.message = (CustomTextView) convertView.findViewById(R.id.option);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            } else {
                holder = (MessageViews) convertView.getTag();
            }
            holder.message.setText(ratePlans.get(position).getName());
            // The current plan is recognised by matching its name against selectedRatePlan, not by
            // its code.
            if (ratePlans.get(position).getName().equals(selectedRatePlan.getName())) {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.greyThree));
                convertView.setOnClickListener(new RatePlanPopupDismissClickListener(this));
            } else {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white100));
                convertView.setOnClickListener(new RatePlanSelectClickListener(this, position, holder));
            }

            return convertView;
        }
    }

    /**
     * Same row handling for occupancies, with each row showing ViewUtils' occupancy label.
     */
    class OccupancyAdapter extends BaseAdapter implements ListAdapter {

        final PriceBulkUpdateFragment fragment = PriceBulkUpdateFragment.this;

        final List<Integer> occupancies;

        public OccupancyAdapter(List<Integer> occupancies) {
            this.occupancies = occupancies;
        }

        @Override
        public int getCount() {
            return occupancies.size();
        }

        @Override
        public Object getItem(int position) {
            return occupancies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViews holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_popup_option, null, false);
                holder = new MessageViews();
                holder.message = (CustomTextView) convertView.findViewById(R.id.option);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);
            } else {
                holder = (MessageViews) convertView.getTag();
            }
            String occupancyLabel = ViewUtils.getOccupancyLabel(getContext(), occupancies.get(position), true);
            holder.message.setText(occupancyLabel);
            // The current row is found by comparing this row's label with the label of
            // selectedOccupancy, rather than by comparing the numbers.
            if (occupancyLabel.equals(
                    ViewUtils.getOccupancyLabel(getContext(), selectedOccupancy, true))) {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.greyThree));
                convertView.setOnClickListener(new OccupancyPopupDismissClickListener(this));
            } else {
                holder.message.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.white100));
                convertView.setOnClickListener(new OccupancySelectClickListener(this, position, holder));
            }

            return convertView;
        }
    }
}
