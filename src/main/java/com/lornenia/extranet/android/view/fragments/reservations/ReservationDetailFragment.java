/*
 * onCreate reads the reservation from the arguments, derives its StateType and puts the current
 * hotel id and the booking hash into requestParams. bindViews gives each of the four status
 * buttons its own debounced handler and shows only those that fit the state. onActivityCreated
 * then fills entriesLayout with sections and colours the label and toolbar. The handlers share
 * this fragment's package-visible actionInProgress, requestParams and reservationRequest, and take
 * their success and error actions from createSuccessAction and createErrorAction.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.booking.Booking;
import com.lornenia.extranet.android.model.booking.BookingItem;
import com.lornenia.extranet.android.model.booking.TotalPrice;
import com.lornenia.extranet.android.model.hotels.RefundRules;
import com.lornenia.extranet.android.model.hotels.rooms.RoomRate;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.requests.reservations.ReservationDetailRequest;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.state.StateLabel;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * One reservation, from the "bundle_reservation_detail" argument: booking, guest, stay, price and
 * cancellation policy, with the status actions its state allows (confirm or decline while open,
 * guest checked-in or no-show once confirmed). The click handlers of this package send those
 * actions through reservationRequest.
 */
public class ReservationDetailFragment extends ToolbarFragment {

    /**
     * Set in onCreate; every section, the state label and the booking hash come from it.
     */
    Reservation reservation;

    /**
     * Derived once from the status label; it decides which buttons bindViews shows and the colours
     * updateViews applies.
     */
    StateType state;

    /**
     * Shared by every action handler, so only one status change runs at a time.
     */
    boolean actionInProgress = false;

    /**
     * The no-show confirmation dialog, closed by the success action.
     */
    Dialog dialog;

    /**
     * Hidden as a whole unless the state is OPEN or SUCCESS, so no empty button row is left.
     */
    View buttonsContainer;

    /**
     * Hotel id and booking hash are set once; each handler adds its "bundle_action".
     */
    Bundle requestParams = new Bundle();

    /**
     * One request object for every status action; each handler calls setParams on it with
     * requestParams.
     */
    ReservationDetailRequest reservationRequest = new ReservationDetailRequest();

    private StateLabel stateLabel;

    private LinearLayout entriesLayout;

    /**
     * Precondition: the arguments must hold a reservation under this key and the app component
     * must have a current hotel, since both are dereferenced here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reservation = getArguments().getParcelable("bundle_reservation_detail");
        state = StateType.fromLabel(reservation.getStatus());
        // The hotel id is stored as a String, like the other request params.
        requestParams.putString("bundle_hotel_id",
                String.valueOf(ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId()));
        requestParams.putString("bundle_booking_hash", reservation.getDetails().getBookingHash());
    }

    @Override
    protected void bindViews(View view) {
        stateLabel = (StateLabel) view.findViewById(R.id.reservation_detail_state_label);
        entriesLayout = (LinearLayout) view.findViewById(R.id.reservation_detail_entries);
        buttonsContainer = view.findViewById(R.id.reservation_detail_buttons);
        // Confirm and decline answer an open reservation; check-in and no-show a confirmed one.
        bindButton(view, R.id.reservation_detail_confirm, new ConfirmClickHandler(this), state == StateType.OPEN);
        bindButton(view, R.id.reservation_detail_decline, new DeclineClickHandler(this), state == StateType.OPEN);
        bindButton(view, R.id.reservation_detail_checkin, new CheckinShowClickHandler(this), state == StateType.SUCCESS);
        bindButton(view, R.id.reservation_detail_no_show, new NoShowClickHandler(this), state == StateType.SUCCESS);
        // Any state other than OPEN or SUCCESS hides the whole container, so none of the four
        // buttons appears.
        toggleButtonsVisibility(buttonsContainer, state == StateType.OPEN || state == StateType.SUCCESS);
    }

    /**
     * The handler is attached even when the button is hidden; a GONE button cannot be tapped, so
     * only its visibility differs.
     */
    private void bindButton(View view, int id, DebouncedClickListener handler, boolean visible) {
        View button = view.findViewById(id);
        button.setOnClickListener(handler);
        toggleButtonsVisibility(button, visible);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    void toggleButtonsVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Overwrites any earlier action in the shared bundle, so it holds only the most recently
     * tapped action.
     */
    void setRequestAction(String action) {
        requestParams.putString("bundle_action", action);
    }

    /**
     * A new action object on each call, each holding this fragment.
     */
    Action1<Reservation> createSuccessAction() {
        return new ChangeStatusSuccessAction(this);
    }

    Action1<Throwable> createErrorAction() {
        return new ChangeStatusErrorAction(this);
    }

    /**
     * Rebuilds the sections from reservation. Entries without a value are left out.
     */
    void bindReservation() {
        Booking booking = reservation.getDetails();
        TotalPrice price = booking.getTotalPriceInHotelCurrency();
        // Old rows are removed first, so calling this again replaces the sections instead of
        // appending copies.
        entriesLayout.removeAllViews();

        ArrayList<EntryIconWithContent> entries = new ArrayList<>();
        addEntry(entries, booking.getBookingHash(), R.string.reservation_detail_booking_hash);
        // A null booking time gives a null value, which addEntry drops without formatting.
        addEntry(entries, booking.getBookingTime() == null ? null
                : DateUtils.toLongMonthDate(booking.getBookingTime(), "yyyy-MM-dd HH:mm:ss"), R.string.reservation_detail_booking_time);
        addSection(R.string.reservation_detail_booking_title, entries, View.VISIBLE);

        entries = new ArrayList<>();
        addEntry(entries, booking.getBooker().getFullName(), R.string.reservation_detail_guest_name);
        // The country row needs an address; without one the value is null and the row is dropped.
        addEntry(entries, booking.getBooker().getAddress() == null ? null
                : ViewUtils.getCountryName(booking.getBooker().getAddress().getCountryCode()), R.string.reservation_detail_guest_country);
        // Arrival time likewise needs the properties object, else the row is skipped.
        addEntry(entries, booking.getProperties() == null ? null : booking.getProperties().getTimeArrival(),
                R.string.reservation_detail_arrival_time);
        // Added directly rather than through addEntry because this row carries a click handler.
        if (!TextUtils.isEmpty(booking.getSpecialRequest())) {
            // The whole text is read in the popup the row opens.
            entries.add(EntryIconWithContent.createWithStateAndClick(getMainActivity(), null, 0, booking.getSpecialRequest(),
                    getString(R.string.reservation_detail_special_request_title), new SpecialRequestClickHandler(this)));
        }
        addSection(R.string.reservation_detail_guest_title, entries, View.VISIBLE);

        entries = new ArrayList<>();
        addEntry(entries, reservation.getCheckInText(getContext()), R.string.reservation_detail_checkin);
        addEntry(entries, reservation.getCheckOutText(getContext()), R.string.reservation_detail_checkout);
        addEntry(entries, reservation.getRoomTypeText(getContext()), R.string.reservation_detail_room);
        addSection(R.string.reservation_detail_stay_title, entries, View.VISIBLE);

        entries = new ArrayList<>();
        // Never skipped: the value always holds at least the space, so it is never empty; price
        // must not be null, as it is dereferenced.
        addEntry(entries, ViewUtils.formatNumber(price.getAmount()) + " " + price.getCurrency(), R.string.reservation_detail_total_price);
        // A discount of zero or below, or none at all, adds no row; a positive one is shown with
        // price's currency, as it is in the hotel currency too.
        if (booking.getDiscount() != null && booking.getDiscount().getDiscountInHotelCurrency() > 0) {
            addEntry(entries, ViewUtils.formatNumber(booking.getDiscount().getDiscountInHotelCurrency()) + " " + price.getCurrency(),
                    R.string.reservation_detail_discount);
        }
        addEntry(entries, booking.getPaymentMethod() == null ? null : booking.getPaymentMethod().getMethodDisplayName(),
                R.string.reservation_detail_payment);
        addSection(R.string.reservation_detail_price_title, entries, View.VISIBLE);

        // The policy section is added last, only when rules are found, and is the only one passed
        // View.GONE as divider visibility.
        RefundRules rules = findRefundRules(booking);
        if (rules != null) {
            entries = new ArrayList<>();
            entries.add(EntryIconWithContent.createWithState(getMainActivity(), null, 0, rules.getRefundableText(),
                    rules.buildPolicyText(price.getCurrency())));
            addSection(R.string.reservation_detail_cancellation_policies_title, entries, View.GONE);
        }
    }

    /**
     * The booked rate's rules, else the hotel's; null when neither is known.
     */
    private static RefundRules findRefundRules(Booking booking) {
        // Without a booking item or its hotel there is nothing to fall back on, so the result is
        // null.
        BookingItem item = booking.getBookingItem();
        if (item == null || item.getHotel() == null) {
            return null;
        }
        // The rate is looked up only when both URIs exist; a room URI without a rate URI skips the
        // lookup and falls to the hotel's rules.
        RoomRate rate = item.getRoomUri() == null || item.getRateUri() == null ? null
                : item.getHotel().findRate(item.getRoomUri(), item.getRateUri());
        // A rate found without rules also falls back to the hotel, whose rules may themselves be
        // null.
        return rate != null && rate.getRefundRules() != null ? rate.getRefundRules() : item.getHotel().getRefundRules();
    }

    /**
     * Null and empty strings both fail isEmpty, so such rows vanish; a section whose rows all
     * vanish is still created, empty.
     */
    private void addEntry(ArrayList<EntryIconWithContent> entries, String value, int labelId) {
        if (!TextUtils.isEmpty(value)) {
            entries.add(EntryIconWithContent.createWithState(getMainActivity(), null, 0, value, getString(labelId)));
        }
    }

    /**
     * Each section is appended to entriesLayout in call order, with R.color.blueOne passed for
     * every one.
     */
    private void addSection(int titleId, ArrayList<EntryIconWithContent> entries, int dividerVisibility) {
        EntriesSection.create(getMainActivity(), entriesLayout, getString(titleId), R.color.blueOne, entries, dividerVisibility);
    }

    /**
     * Shows the state: its colour on the toolbar and the label, and its text for the user.
     */
    void updateViews() {
        stateLabel.setState(state);
        stateLabel.setText(reservation.getStatusForUser());
        // The label is always updated; the toolbar is coloured only when getToolbar() returns one.
        if (getToolbar() != null) {
            ToolbarHelper.setToolbarColor(getToolbar(), ContextCompat.getColor(getContext(), state.getColorRes()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindReservation and updateViews use entriesLayout and stateLabel, so they need the views
        // bindViews looked up.
        bindReservation();
        updateViews();
        trackScreenLoad();
    }

    /**
     * With initViews, this keeps the drawer away from this screen; the toolbar shows a back arrow
     * instead.
     */
    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.RESERVATIONS_DETAIL;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_reservation_detail;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.reservation_detail_title));
        // The arrow goes through BackClickListener, which calls the activity's onBackPressed like
        // the system back key.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back, new BackClickListener(this));
    }

    @Override
    protected void initViews() {
        // The drawer is locked hidden, so it cannot be swiped open here either.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }
}
