/*
 * Adapter for the reservations list. View type 0 inflates a header row and every other type
 * inflates a reservation card; bindItem fills only type-1 cards, from the Reservation at that
 * position. Tapping a row opens that reservation's detail through FragmentNavigator, using the
 * MainActivity that each subclass supplies.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.recycler.BaseRecyclerAdapter;
import com.lornenia.extranet.android.view.components.recycler.HeaderViewHolder;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;

import java.util.ArrayList;

public abstract class ReservationListAdapter extends BaseRecyclerAdapter<Reservation> {

    public ReservationListAdapter(ArrayList<Reservation> items) {
        super(items);

        // The adapter's item list gains one blank Reservation at its end, so it holds one more
        // entry than the reservations that were given.
        this.items.add(new Reservation());

        setHeaderEnabled(true);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notifications_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reservations_card, parent, false);
            return new ReservationViewHolder(view);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        // The position is used directly as an index into getItems(), the same way bindItem reads
        // its reservation.
        FragmentNavigator.showReservationDetail(getMainActivity(), getItems().get(position));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 is bound; header holders are left as inflated.
        if(getItemViewType(position) == 1) {
            ReservationViewHolder itemHolder = (ReservationViewHolder)holder;
            Reservation reservation = getItems().get(position);

            StateType stateType = StateType.fromLabel(reservation.getStatus());

            // A status with no matching StateType leaves the divider, label and button in whatever
            // state an earlier binding gave them.
            if(stateType != null) {
                itemHolder.stateDivider.setState(stateType);
                itemHolder.stateLabel.setState(stateType);
                itemHolder.stateLabel.setText(reservation.getStatusForUser());
                itemHolder.specialRequestButton.setState(stateType);
            }

            // The special request marker takes no clicks, long clicks or focus, so it serves only
            // as an indicator and does not consume touches itself.
            itemHolder.specialRequestButton.setLongClickable(false);
            itemHolder.specialRequestButton.setClickable(false);
            itemHolder.specialRequestButton.setFocusable(false);
            itemHolder.specialRequestButton.setFocusableInTouchMode(false);

            // The marker is shown only for a non-null, non-empty special request.
            if(reservation.getDetails().getSpecialRequest() == null || reservation.getDetails().getSpecialRequest().isEmpty()) {
                itemHolder.specialRequestButton.setVisibility(View.GONE);
            } else {
                itemHolder.specialRequestButton.setVisibility(View.VISIBLE);
            }

            itemHolder.bookerName.setText(reservation.getDetails().getBooker().getFullName());
            itemHolder.checkinText.setText(DateUtils.toDisplayDate(reservation.getDetails().getCheckin(), "yyyy-MM-dd"));
            // Nights is the value DateUtils.daysBetween returns for checkout then checkin, written
            // as a plain integer.
            itemHolder.nightsText.setText(String.valueOf(DateUtils.daysBetween(reservation.getDetails().getCheckout(), reservation.getDetails().getCheckin())));
            // Guests are adults plus children; for example, 2 + 1 shows 3.
            itemHolder.guestsText.setText(String.valueOf(reservation.getDetails().getBookingItem().getNrAdults() + reservation.getDetails().getBookingItem().getNrChildren()));
            // The price is the formatted hotel-currency amount, a space, then the currency string.
            itemHolder.priceText.setText(ViewUtils.formatNumber(reservation.getDetails().getTotalPriceInHotelCurrency().getAmount()) + " " + reservation.getDetails().getTotalPriceInHotelCurrency().getCurrency());
        }
    }

    /**
     * Supplies the activity used to navigate to the reservation detail.
     */
    protected abstract MainActivity getMainActivity();
}
