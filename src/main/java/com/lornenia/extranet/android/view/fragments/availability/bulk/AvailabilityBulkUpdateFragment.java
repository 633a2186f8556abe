/*
 * Screen for setting one rooms-left count on several rooms over a date range and sending it as a
 * single availability update. onActivityCreated copies the room models from the source given to
 * newInstance. It derives a count range from the selected rooms to fill the rooms-left spinner and
 * sets both date spinners to today. Package listeners work directly on the fields and
 * package-private methods here: the rooms popup result replaces bulkModels, the date listeners
 * rewrite fromDate and toDate, and the save menu runs attemptSave. sendBulkUpdate turns the
 * selected, included rooms into the request.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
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
import com.lornenia.extranet.android.model.availability.AvailabilityUpdateModel;
import com.lornenia.extranet.android.model.availability.AvailabilityUpdateResponse;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.availability.AvailabilityUpdateRequest;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.datepicker.DatePickerDialog;
import com.lornenia.extranet.android.view.components.entries.EntryExtensible;
import com.lornenia.extranet.android.view.components.entries.EntrySpinner;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.components.weekdaypicker.WeekDayPicker;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;
import com.lornenia.extranet.android.presenter.filter.ScreenName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class AvailabilityBulkUpdateFragment extends ToolbarFragment {

    /**
     * Faded to half opacity while a save runs; UpdateErrorHandler sets it back to 1 on failure.
     */
    ScrollView contentContainer;
    /**
     * Hidden and stopped by UpdateErrorHandler when the request fails.
     */
    CircleProgressView progressWheel;

    EntrySpinner roomsLeftEntry;
    private EntryExtensible roomsNameEntry;
    private EntrySpinner fromEntry;
    private EntrySpinner toEntry;
    /**
     * Null until setupDateSpinner fills them with today. DatePickedListener replaces them and
     * moves toDate forward when it would fall before fromDate.
     */
    DayMonthYear fromDate, toDate;
    /**
     * A new popup is assigned by RoomsLeftClickListener on each click; dismissPopup closes it on
     * back and in onStop.
     */
    PopupWindow popupWindow;
    /**
     * List position the rooms-left popup scrolls to when opened; flipped in setupRoomsLeftSpinner.
     */
    int selectedIndex = 0;
    /**
     * Count currently shown in the rooms-left spinner; RoomOptionAdapter greys out the option with
     * equal text.
     */
    String selectedRoomsCount;

    /**
     * Starts as a copy of the source's models and is replaced whole when the rooms popup returns
     * OK. It is sent to the popup and read by sendBulkUpdate.
     */
    ArrayList<SimpleAvailabilityBulkModel> bulkModels;
    /**
     * When false, computeCountRange marks every included room selected on its first pass.
     */
    private boolean editMode;
    BulkUpdateCallback initialListener;
    /**
     * One shared instance, reattached to the room-name entry on each computeCountRange call.
     */
    private final View.OnClickListener roomsClickListener = new AddRoomClickListener(this);
    private AvailabilityBulkSource initialData;

    /**
     * Save and the entries are disabled before the fade starts, so another tap cannot start a
     * second save meanwhile. Without a network a snackbar appears instead, and its retry calls
     * this method again.
     */
    void attemptSave() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setSaveEnabled(false);
            setEntriesEnabled(false);
            ViewCompat.animate(contentContainer).alpha(0.5f).setDuration(150).setListener(new FooterAnimatorListener(this)).start();
        } else {
            SnackbarBuilder.getInstance().make(getCoordinatorLayout(), getString(R.string.no_connection_available), Snackbar.LENGTH_SHORT).setAction(getString(R.string.snackbar_retry_action_label), new SnackbarRetryListener(this)).show();
        }
    }

    // Lowest and highest room counts among the selected rooms
    private Pair<Integer, Integer> computeCountRange(List<SimpleAvailabilityBulkModel> bulkModels, boolean justEdited) {
        // Both start at 0. The first selected room seeds both while max is still 0; later rooms
        // raise max, and lower min only with a positive count. Counts 3, 0, 5 give (3, 5). Counts
        // 0, 4 give (4, 4), because the leading 0 leaves max at 0 and the 4 reseeds. All zeros
        // give (0, 0).
        int min = 0;
        int max = 0;

        if (bulkModels != null) {
            List<String> roomNames = new ArrayList<>();

            for (SimpleAvailabilityBulkModel model : bulkModels) {
                if (model.isIncluded()) {
                    // On the first computation outside edit mode, every included room becomes
                    // selected. After the popup returns, justEdited is true, so the user's ticks
                    // are kept.
                    if (!editMode && !justEdited) {
                        model.setSelected(true);
                    }

                    if (model.isSelected()) {
                        if (max == 0) {
                            min = model.getRoomsNumber();
                            max = model.getRoomsNumber();
                        } else {
                            if (model.getRoomsNumber() > max) {
                                max = model.getRoomsNumber();
                            }

                            if (model.getRoomsNumber() < min && model.getRoomsNumber() > 0) {
                                min = model.getRoomsNumber();
                            }
                        }

                        roomNames.add(model.getName());
                    }
                }
            }

            // Lists, in list order, the names of the selected included rooms. With a null list the
            // entry is left as it was and (0, 0) is returned.
            roomsNameEntry.setItems(roomNames);
            roomsNameEntry.setOnClickListener(roomsClickListener);
        }

        return new Pair<>(min, max);
    }

    /**
     * State is stored in fields rather than an arguments Bundle. A fragment recreated without this
     * method therefore has them null, and onActivityCreated then sends the user home.
     */
    public static AvailabilityBulkUpdateFragment newInstance(AvailabilityBulkSource bulkSource, BulkUpdateCallback listener, boolean editMode) {
        AvailabilityBulkUpdateFragment fragment = new AvailabilityBulkUpdateFragment();
        fragment.initialData = bulkSource;
        fragment.initialListener = listener;
        fragment.editMode = editMode;
        return fragment;
    }

    private void setupRoomsLeftSpinner(Pair<Integer, Integer> countRange) {
        // The spinner is only reset when some selected room has a positive count. Otherwise it
        // keeps its previous text and listener.
        if (countRange.first > 0) {
            List<String> numberOfRooms = new ArrayList<>();
            // Options run from "0" to max. A range of (3, 5) gives "0" to "5", with "3" shown as
            // the current value.
            for (int i = 0; i < countRange.second + 1; i++) {
                numberOfRooms.add(String.valueOf(i));
            }

            selectedRoomsCount = String.valueOf(countRange.first);
            // Trace: with min 3, a first call turns 0 into 2, and the next call turns 2 back into
            // 0.
            selectedIndex = selectedIndex == 0 ? countRange.first - 1 : 0;
            roomsLeftEntry.setSpinnerText(String.valueOf(selectedRoomsCount));
            // RoomsLeftClickListener subtracts this same 172dp when placing the popup, so the two
            // values move together.
            roomsLeftEntry.setSpinnerMarginRight(ViewUtils.dpToPx(172, getResources()));
            roomsLeftEntry.setOnClickListener(new RoomsLeftClickListener(this, numberOfRooms));
        }
    }

    /**
     * The hotel id comes from the application component's current hotel. Only rooms both selected
     * and included are sent, for every weekday in the range, with the count read back from the
     * rooms-left spinner. The built request is stored in the request field before being run.
     */
    final void sendBulkUpdate() {
        String hotelId = String.valueOf(ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId());
        List<String> roomIds = new ArrayList<>();

        for (SimpleAvailabilityBulkModel model : bulkModels) {
            if (model.isSelected() && model.isIncluded()) {
                roomIds.add(model.getRoomId());
            }
        }

        AvailabilityUpdateModel updateModel = AvailabilityUpdateModel.build(hotelId, fromDate, toDate, roomIds, WeekDayPicker.getAllDays(), roomsLeftEntry.getNumberSpinnerText());

        Bundle extras = new Bundle();
        extras.putString("bundle_hotel_id", hotelId);
        extras.putParcelable("bundle_availability_update_model", updateModel);
        request = new AvailabilityUpdateRequest().setParams(extras);

        // checkNetworkAndRun receives new success and error handlers, each holding this fragment.
        ExtranetApplication.instance.checkNetworkAndRun(getCoordinatorLayout(), request, successListener(), errorListener());
    }


    private Action1<AvailabilityUpdateResponse> successListener() {
        return new UpdateResponseHandler(this);
    }

    private Action1<Throwable> errorListener() {
        return new UpdateErrorHandler(this);
    }


    @Override
    public void onBackPressed() {
        // Closes an open rooms-left popup before the back press is handled.
        dismissPopup();
        super.onBackPressed();
    }

    /**
     * Does nothing if no popup was ever shown or it is already closed.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches AddRoomClickListener. Only an OK result with extras replaces the
        // models; a cancel keeps the current list and spinner.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras() != null) {
                    this.bulkModels = data.getExtras().getParcelableArrayList("bundle_availability_bulk_update");
                    // justEdited is true here, so the selection returned by the popup is not
                    // overwritten.
                    setupRoomsLeftSpinner(computeCountRange(bulkModels, true));
                }
            }
        }
    }

    /**
     * Needs the save menu from configureToolbar already on the toolbar. A disabled item's action
     * view is faded to half opacity.
     */
    void setSaveEnabled(boolean enabled) {
        MenuItem saveItem = getToolbar().getMenu().findItem(R.id.account_save);
        saveItem.setEnabled(enabled);
        ViewCompat.animate(saveItem.getActionView()).alpha(enabled ? 1.0f : 0.5f).start();
    }

    /**
     * Only the rooms-left and date entries are toggled; the room-name entry keeps its state.
     */
    void setEntriesEnabled(boolean enabled) {
        ViewUtils.setEnabledRecursive(roomsLeftEntry, enabled);
        ViewUtils.setEnabledRecursive(fromEntry, enabled);
        ViewUtils.setEnabledRecursive(toEntry, enabled);
    }

    @Override
    protected void bindViews(View view) {
        contentContainer = (ScrollView) view.findViewById(R.id.content_container);
        progressWheel = (CircleProgressView) view.findViewById(R.id.progress_wheel);
        roomsNameEntry = (EntryExtensible) view.findViewById(R.id.availability_rooms_name_entry);
        roomsLeftEntry = (EntrySpinner) view.findViewById(R.id.availability_rooms_left_entry);
        fromEntry = (EntrySpinner) view.findViewById(R.id.availability_from_entry);
        toEntry = (EntrySpinner) view.findViewById(R.id.availability_to_entry);
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.AVAILABILITY_BULK;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_availability_bulk_update;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.availability_bulk_title));
        // The close icon goes through BackClickListener to the activity's back handling, the same
        // path as the system back button.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_close, new BackClickListener(this));
        ToolbarHelper.setMenuResource(getToolbar(), R.menu.menu_save, new SaveMenuListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both fields are set only by newInstance, so their absence sends the user home instead of
        // showing an empty form.
        if (initialData == null || initialListener == null) {
            FragmentNavigator.showHome(getMainActivity());
            return;
        }

        setSaveEnabled(true);

        // The list is new, but it holds the same model objects as the source, so the setSelected
        // calls in computeCountRange change those objects too.
        bulkModels = new ArrayList<>(this.initialData.getModels());
        // The count range is computed with justEdited false, so outside edit mode all included
        // rooms start selected.
        setupRoomsLeftSpinner(computeCountRange(bulkModels, false));
        setupDateSpinner(true);
        setupDateSpinner(false);

        trackScreenLoad();
    }

    /**
     * Backs the rooms-left popup list; its items are the count strings built in
     * setupRoomsLeftSpinner.
     */
    class RoomOptionAdapter extends BaseAdapter implements ListAdapter {

        final AvailabilityBulkUpdateFragment fragment = AvailabilityBulkUpdateFragment.this;

        final List<String> roomNames;

        public RoomOptionAdapter(List<String> roomNames) {
            this.roomNames = roomNames;
        }

        @Override
        public int getCount() {
            return roomNames.size();
        }

        @Override
        public Object getItem(int pos) {
            return roomNames.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViews holder;

            // Recycled rows reuse the holder stored in the view's tag instead of looking the
            // children up again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AvailabilityBulkUpdateFragment.this.getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_popup_option, null, false);

                holder = new MessageViews();
                holder.message = (CustomTextView) convertView.findViewById(R.id.option);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
                convertView.setTag(holder);

            } else {
                holder = (MessageViews) convertView.getTag();
            }

            holder.message.setText(String.valueOf(roomNames.get(position)));

            // Both branches reset enabled state, colour and listener, because a recycled row may
            // carry the other state. The current count's row is disabled, gets the darker
            // background and a DoneClickListener. Every other row gets a SpinnerItemClickListener
            // with its position.
            if (roomNames.get(position).equals(selectedRoomsCount)) {
                ((View) holder.message.getParent()).setEnabled(false);
                holder.message.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greyThree));

                convertView.setOnClickListener(new DoneClickListener(this));

            } else {
                ((View) holder.message.getParent()).setEnabled(true);
                holder.message.setTextColor(ContextCompat.getColor(getContext(), R.color.black87));
                holder.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.greyOne));

                convertView.setOnClickListener(new SpinnerItemClickListener(this, position));
            }

            return convertView;
        }
    }

    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    /**
     * A null date is first set to today. The label is the short weekday name in the default
     * locale, then ", " and the date's toString. Months stay zero-based in both directions, as
     * Calendar uses them, so get and set agree. The click listener is replaced on every call.
     */
    void setupDateSpinner(boolean from) {
        Calendar cal = Calendar.getInstance();
        String sDate = "";

        DatePickerClickListener listener = new DatePickerClickListener(this, from);

        if (from) {
            if (fromDate == null) {
                fromDate = new DayMonthYear(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));

            } else {
                cal.set(fromDate.getYear(), fromDate.getMonth(), fromDate.getDay());
            }

            sDate = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + fromDate.toString();

            fromEntry.setSpinnerText(sDate);
            fromEntry.setSpinnerMode(0);
            fromEntry.setOnClickListener(listener);

        } else {
            if (toDate == null) {
                toDate = new DayMonthYear(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));

            } else {
                cal.set(toDate.getYear(), toDate.getMonth(), toDate.getDay());
            }

            sDate = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + toDate.toString();
            toEntry.setSpinnerText(sDate);
            toEntry.setSpinnerMode(0);
            toEntry.setOnClickListener(listener);
        }
    }

    /**
     * fromDate and toDate must already be set, as onActivityCreated does through setupDateSpinner.
     * The from picker is bounded by today and two years ahead. The to picker starts at fromDate,
     * so the range cannot be entered backwards.
     */
    void showDatePicker(boolean from) {
        DayMonthYear defaultDate;
        DayMonthYear maxDate = DateUtils.twoYearsAhead();
        DayMonthYear minDate = from ? DateUtils.today() : fromDate;

        int day, month, year;

        DatePickedListener listener = new DatePickedListener(this, from);

        if (from) {
            day = fromDate.getDay();
            month = fromDate.getMonth();
            year = fromDate.getYear();

        } else {
            day = toDate.getDay();
            month = toDate.getMonth();
            year = toDate.getYear();
        }

        // The dialog gets a new object rather than the field itself.
        defaultDate = new DayMonthYear(day, month, year);

        DatePickerDialog.newInstance(defaultDate, minDate, maxDate, listener, null).show(getMainActivity().getSupportFragmentManager(), "DatePicker");
    }

    @Override
    public void onStop() {
        // Closes the popup when the fragment stops so it does not stay on screen over another
        // view.
        dismissPopup();
        super.onStop();
    }
}
