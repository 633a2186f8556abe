/*
 * Holds the views of one reservation card. They are looked up once, when the holder is created, so
 * binding a reused row needs no further findViewById calls.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.state.StateDivider;
import com.lornenia.extranet.android.view.components.state.StateFloatingActionButton;
import com.lornenia.extranet.android.view.components.state.StateLabel;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

/**
 * All fields are public and are assigned only in the constructor.
 */
public class ReservationViewHolder extends RecyclerView.ViewHolder {

    public StateDivider stateDivider;
    public CustomTextView bookerName;
    public StateFloatingActionButton specialRequestButton;
    public CustomTextView checkinText;
    public CustomTextView nightsText;
    public CustomTextView guestsText;
    public CustomTextView priceText;
    public StateLabel stateLabel;

    /**
     * Each lookup is cast to a concrete type. An id bound to a different view class throws
     * ClassCastException here. An id absent from itemView leaves its field null.
     */
    public ReservationViewHolder(final View itemView) {
        super(itemView);
        stateDivider = (StateDivider) itemView.findViewById(R.id.list_reservations_card_state_divider);
        bookerName = (CustomTextView) itemView.findViewById(R.id.list_reservations_card_booker_name);
        specialRequestButton = (StateFloatingActionButton) itemView
                .findViewById(R.id.list_reservations_card_special_request);
        checkinText = (CustomTextView) itemView.findViewById(R.id.list_reservations_card_checkin);
        nightsText = (CustomTextView) itemView.findViewById(R.id.list_reservations_card_nights);
        guestsText = (CustomTextView) itemView.findViewById(R.id.list_reservations_card_guests);
        priceText = (CustomTextView) itemView.findViewById(R.id.list_reservations_card_price);
        stateLabel = (StateLabel) itemView.findViewById(R.id.list_reservations_card_state_label);
    }
}
