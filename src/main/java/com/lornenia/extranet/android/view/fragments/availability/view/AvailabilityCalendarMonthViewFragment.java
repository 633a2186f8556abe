/*
 * Shows one month of room availability for a single room type as a list with one row per
 * AvailStatusMessage, and lets the user change the rooms left on a day. checkLanguageChange puts
 * an AvailabilityRequest for startDate through the last day of that month into the inherited
 * request field. hasContent then receives the resulting RoomAvailability and installs a new
 * AvailabilityMonthAdapter. A tap goes from EntryClickListener through the popup adapter and
 * PopupSelectionListener to updateEntry, which puts an AvailabilityUpdateRequest into the same
 * request field, fades the row's count and leaves the sending to UpdateAnimationListener.
 * SuccessCallback or ErrorCallback then returns to onUpdateResult, which updates the model and
 * hands the outcome to UpdateResultListener.
 */
package com.lornenia.extranet.android.view.fragments.availability.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.availability.AvailabilityUpdateModel;
import com.lornenia.extranet.android.model.availability.RoomAvailability;
import com.lornenia.extranet.android.model.channel.AvailStatusMessage;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.availability.AvailabilityRequest;
import com.lornenia.extranet.android.rest.requests.availability.AvailabilityUpdateRequest;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.snackbar.SnackbarBuilder;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.fragments.base.MessageViews;
import com.lornenia.extranet.android.view.fragments.base.RefreshableListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class AvailabilityCalendarMonthViewFragment extends RefreshableListFragment {
    /**
     * Ceiling for the rooms-left popup: EntryClickListener offers 0 through maxRooms minus the
     * day's bookings.
     */
    int maxRooms;
    /**
     * Anchor for every snackbar this fragment and its listeners show, and the view passed to
     * checkNetworkAndRun.
     */
    CoordinatorLayout coordinatorLayout;
    private String roomTypeCode;
    /**
     * First day of the requested range; checkLanguageChange derives the end as the last day of the
     * same month.
     */
    private DayMonthYear startDate;

    /**
     * The framework recreates fragments through this public no-argument constructor, after which
     * onCreate refills the fields from the saved state.
     */
    public AvailabilityCalendarMonthViewFragment() {
    }

    /**
     * Fields are set directly, not through arguments, so startDate, roomTypeCode and maxRooms are
     * written to the saved state. coordinatorLayout keeps its default when the fragment is
     * recreated without this factory, until onActivityCreated gives it the activity's one.
     */
    public static AvailabilityCalendarMonthViewFragment newInstance(CoordinatorLayout coordinatorLayout,
                                                                    String roomTypeCode, int maxRooms,
                                                                    DayMonthYear startDate) {
        AvailabilityCalendarMonthViewFragment fragment = new AvailabilityCalendarMonthViewFragment();
        fragment.coordinatorLayout = coordinatorLayout;
        fragment.roomTypeCode = roomTypeCode;
        fragment.maxRooms = maxRooms;
        fragment.startDate = startDate;
        return fragment;
    }

    @Override
    protected void onRefreshRequested(int reason, Bundle restoredState) {
        super.onRefreshRequested(reason, restoredState);
        // Reason 4 is the only one acted on, and only while isVisible(), isResumed() and isAdded()
        // all return true.
        // Every other reason goes only to the superclass.
        switch (reason) {
            case 4: {
                if (isVisible() && isResumed() && isAdded()) {
                    refresh();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (coordinatorLayout == null) coordinatorLayout = getCoordinatorLayout();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values written by onSaveInstanceState replace the ones passed to newInstance.
        if (savedInstanceState != null) {
            startDate = savedInstanceState.getParcelable("StartDate");
            roomTypeCode = savedInstanceState.getString("RoomTypeCode");
            // A missing MaxRooms key keeps the field's current value, while missing StartDate or
            // RoomTypeCode keys leave those fields null.
            maxRooms = savedInstanceState.getInt("MaxRooms", maxRooms);
        }
    }

    /**
     * A null content leaves the list untouched and reports no content. Anything else must be a
     * RoomAvailability and replaces the adapter, so per-row state of the previous adapter is
     * dropped.
     */
    @Override
    protected boolean hasContent(Object content) {
        boolean hasContent = false;
        RoomAvailability roomAvailability = (RoomAvailability) content;

        if (roomAvailability != null) {
            AvailabilityMonthAdapter adapter = new AvailabilityMonthAdapter(roomAvailability);
            setupRecyclerView(adapter);
            hasContent = true;
        }
        return hasContent;
    }

    /**
     * Builds, but does not run, the month fetch. The month value goes into Calendar.set unchanged
     * and endDate reads month and year back from the same calendar, so both dates share one month
     * numbering. For a 30-day month and a start day of 10, the range is day 10 through day 30.
     */
    @Override
    protected void checkLanguageChange() {
        Bundle args;
        String hotelId = String.valueOf(ExtranetApplication
                .instance
                .getComponent()
                .getCurrentHotel().getHotel()
                .getId());
        DayMonthYear startDate = this.startDate;
        Calendar calendar = Calendar.getInstance();
        calendar.set(startDate.getYear(), startDate.getMonth(), startDate.getDay());
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        DayMonthYear endDate = new DayMonthYear(lastDayOfMonth, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        // Overwrites the request field, which sendUpdate also writes, so it holds whichever
        // request was built last.
        request = new AvailabilityRequest();
        args = new Bundle();
        args.putString("bundle_hotel_id", hotelId);
        args.putString("bundle_room_type_code", roomTypeCode);
        args.putString("bundle_start_date", startDate.toIsoDateString());
        args.putString("bundle_end_date", endDate.toIsoDateString());
        request.setParams(args);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onCreate.
        outState.putParcelable("StartDate", startDate);
        outState.putString("RoomTypeCode", roomTypeCode);
        outState.putInt("MaxRooms", maxRooms);
    }

    /**
     * Receives the number picked in the rooms-left popup; PopupSelectionListener is the
     * implementation used here.
     */
    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }

    /**
     * Binds one row per AvailStatusMessage of the given RoomAvailability. It also carries the
     * update flow that edits a single day's booking limit, keeping the row's holder and position
     * through each callback.
     */
    class AvailabilityMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RoomAvailability availability;
        // enclosing fragment, used by the listener classes of this package
        final AvailabilityCalendarMonthViewFragment fragment = AvailabilityCalendarMonthViewFragment.this;

        public AvailabilityMonthAdapter(final RoomAvailability availability) {
            super();
            this.availability = availability;
        }

        /**
         * The returned action reports success for this holder, room count and position back into
         * onUpdateResult.
         */
        Action1<Object> createSuccessCallback(final AvailabilityViewHolder holder, final int rooms, final int position) {
            return new SuccessCallback(this, rooms, holder, position);
        }

        /**
         * Only stores the update request in the fragment's request field; UpdateAnimationListener
         * sends it once the fade started by updateEntry ends.
         */
        private void sendUpdate(int rooms, DayMonthYear dayMonthYear) {
            String hotelId = String.valueOf(ExtranetApplication
                    .instance
                    .getComponent()
                    .getCurrentHotel().getHotel()
                    .getId());
            Bundle args = new Bundle();
            args.putString("bundle_hotel_id", hotelId);
            args.putParcelable("bundle_availability_update_model",
                    AvailabilityUpdateModel.buildForRoom(hotelId, dayMonthYear,
                            AvailabilityCalendarMonthViewFragment.this.roomTypeCode, rooms));
            request = new AvailabilityUpdateRequest().setParams(args);
        }

        /**
         * Runs for both outcomes and clears the fragment's loaded flag. On success it writes rooms
         * into the model's booking limit so later binds and popups show the new value. The count
         * then fades back to full opacity and UpdateResultListener shows the outcome.
         */
        final void onUpdateResult(boolean successful, int rooms, AvailabilityViewHolder holder, int position, Throwable throwable) {
            AvailabilityCalendarMonthViewFragment.this.loaded = false;
            if (successful) {
                AvailStatusMessage statusMessage = availability.getAvailStatusMessages().get(position);
                statusMessage.setBookingLimit(rooms);
                holder.entryView.setRoomsLeft(rooms);
            }
            // Undoes the pin set in updateEntry; without it on both paths the holder would stay
            // out of the recycling pool.
            holder.setIsRecyclable(true);
            ViewCompat.animate(holder.entryView.getRoomsLeft())
                    .alpha(1f)
                    .setListener(new UpdateResultListener(this, successful, throwable, holder, rooms, position));
        }

        final Action1<Throwable> createErrorCallback(final AvailabilityViewHolder holder, final int rooms,
                                                     final int position) {
            return new ErrorCallback(this, rooms, holder, position);
        }

        @Override
        public int getItemCount() {
            return availability.getAvailStatusMessages().size();
        }

        /**
         * Offline, nothing changes and a snackbar offers a retry that comes back here through
         * RetryActionListener. Online, the request is built first, then the count fades to 0.2
         * over 1000 ms, and the request goes out when that fade ends.
         */
        final void updateEntry(AvailabilityViewHolder holder, int roomsLeft, int position) {
            if (NetworkUtils.isNetworkAvailable(AvailabilityCalendarMonthViewFragment.this.getContext())) {
                AvailabilityCalendarMonthViewFragment.this.loaded = true;
                AvailStatusMessage statusMessage = availability.getAvailStatusMessages()
                        .get(position);
                DayMonthYear dayMonthYear = DayMonthYear.parse(statusMessage.getStatusApplicationControl().getStartDate());
                sendUpdate(roomsLeft, dayMonthYear);
                // The holder is pinned while the request is in flight because its callbacks write
                // into this holder at this position; a rebound holder would show the result on
                // another day.
                holder.setIsRecyclable(false);
                ViewCompat.animate(holder.entryView.getRoomsLeft())
                        .setDuration(1000)
                        .alpha(0.2f)
                        .setListener(new UpdateAnimationListener(this, holder, roomsLeft, position));
            } else {
                SnackbarBuilder.getInstance()
                        .make(AvailabilityCalendarMonthViewFragment.this.coordinatorLayout, AvailabilityCalendarMonthViewFragment.this.getString(R.string.no_connection_available), Snackbar.LENGTH_SHORT)
                        .setAction(AvailabilityCalendarMonthViewFragment.this.getString(R.string.snackbar_retry_action_label), new RetryActionListener(this, holder, roomsLeft, position))
                        .show();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AvailabilityViewHolder holder = (AvailabilityViewHolder) viewHolder;
            AvailStatusMessage statusMessage = availability.getAvailStatusMessages().get(position);
            // Each row is labelled from its message's start date, not from its position.
            DayMonthYear dayMonthYear = DayMonthYear.parse(statusMessage.getStatusApplicationControl().getStartDate());
            final Calendar calendar = Calendar.getInstance();
            calendar.set(dayMonthYear.getYear(), dayMonthYear.getMonth(), dayMonthYear.getDay());
            holder.dayLabel.setText(String.valueOf(dayMonthYear.getDay()));
            holder.weekDayLabel.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            holder.entryView.setBookings(statusMessage.getBooked());
            holder.entryView.setRoomsLeft(statusMessage.getBookingLimit());

            // A new listener is attached on every bind so it captures this row's current message
            // and position.
            holder.entryView.setOnClickListener(new EntryClickListener(this, statusMessage, holder, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_calendar_month_availability, viewGroup, false);
            return new AvailabilityViewHolder(itemView);
        }


        /**
         * Options for the rooms-left popup: values holds 0 through upperBound inclusive, so
         * upperBound 5 gives six entries and a negative upperBound gives none. The entry equal to
         * selectedValue is drawn with a darker background.
         */
        class RoomsLeftPopupAdapter extends BaseAdapter implements ListAdapter {

            private final int upperBound;
            private final int selectedValue;
            private final List<Integer> values;
            AvailabilityMonthAdapter adapter = AvailabilityMonthAdapter.this;
            OnNumberSelectedListener listener;

            public RoomsLeftPopupAdapter(int upperBound, int selectedValue) {
                this.upperBound = upperBound;
                this.selectedValue = selectedValue;
                this.values = new ArrayList<>();
                for (int i = 0; i <= upperBound; i++)
                    values.add(i);
            }

            /**
             * Because values[i] equals i, this returns value itself for 0 through upperBound and
             * -1 for anything outside, for example 7 when upperBound is 5.
             */
            public int positionOf(int value) {
                return values.indexOf(value);
            }

            public void setListener(OnNumberSelectedListener listener) {
                this.listener = listener;
            }

            @Override
            public int getCount() {
                return values.size();
            }

            @Override
            public Object getItem(int position) {
                return values.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MessageViews itemHolder;
                // Reuses the MessageViews stored in the tag of a recycled row instead of inflating
                // again.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) AvailabilityCalendarMonthViewFragment.this
                            .getMainActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.view_popup_option_small, null, false);
                    itemHolder = new MessageViews();
                    itemHolder.message =
                            (CustomTextView) convertView.findViewById(R.id.option);
                    itemHolder.container = (RelativeLayout)
                            convertView.findViewById(R.id.container);
                    convertView.setTag(itemHolder);
                } else {
                    itemHolder = (MessageViews) convertView.getTag();
                }
                // The Integer from the list is unboxed, so this compares numbers, not references.
                if (values.get(position) == selectedValue)
                    itemHolder.container.setBackgroundColor(ContextCompat.getColor(AvailabilityCalendarMonthViewFragment.this.getContext(),
                            R.color.greyThree));
                else
                    itemHolder.container.setBackgroundColor(ContextCompat.getColor(AvailabilityCalendarMonthViewFragment.this.getContext(),
                            R.color.greyOne));

                itemHolder.message.setText(String.valueOf(values.get(position)));
                itemHolder.message.setTextColor(ContextCompat.getColor(AvailabilityCalendarMonthViewFragment.this.getContext(),
                        R.color.black87));
                // The listener reads the number back from the option's text at click time.
                convertView.setOnClickListener(new PopupOptionClickListener(this, itemHolder));

                return convertView;
            }
        }
    }
}
