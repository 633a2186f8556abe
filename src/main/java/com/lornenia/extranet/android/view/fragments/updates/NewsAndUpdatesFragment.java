/*
 * Dashboard screen that lists recently updated reservations of the current hotel. createRequest
 * builds a filtered reservation list request. fillContent casts the response and adds up to three
 * sections to the container, for waiting, cancelled and successful reservations in that order, and
 * skips any state with no reservations. Each card shows the booker's name and a dates-and-room
 * description, and opens the reservation detail when tapped.
 */
package com.lornenia.extranet.android.view.fragments.updates;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.requests.reservations.FilteredReservationListRequest;
import com.lornenia.extranet.android.view.components.entries.CardWithStateEntry;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.dashboard.BaseDashboardFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsAndUpdatesFragment extends BaseDashboardFragment {

    //region Overriden methods
    @Override
    protected String getToolbarTitle() {
        return getString(R.string.updates_title);
    }

    @Override
    protected void fillContent(final LinearLayout container, final Object response) {
        // This expects the response to be a ReservationsList; any other type throws
        // ClassCastException here.
        final ReservationsList reservations = (ReservationsList) response;
        addReservations(container, reservations.getReservations(), StateType.WAITING, R.drawable.ic_new_awaiting);
        addReservations(container, reservations.getReservations(), StateType.CANCEL, R.drawable.ic_new_canceled);
        addReservations(container, reservations.getReservations(), StateType.SUCCESS, R.drawable.ic_new_ok);
    }

    @Override
    protected BaseRequest createRequest() {
        final Bundle params = new Bundle();
        // The hotel id comes from the component's current hotel and is sent as a string, while the
        // paging values below are ints.
        params.putString("bundle_hotel_id", //Hotel Id
                String.valueOf(ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId()));
        params.putInt("bundle_per_page", 900000);
        params.putInt("bundle_page", 1);
        params.putInt("bundle_last_updated_in_days", 2);
        return new FilteredReservationListRequest().setParams(params);
    }

    @Override
    protected String getErrorMessage() {
        return getString(R.string.news_and_updates_error);
    }
    //endregion

    private void addReservations(final LinearLayout container, final List<Reservation> reservations,
                                 final StateType state, final int icon) {
        final List<Reservation> filteredUpdates = Reservation.filterByState(reservations, state);

        // A null or empty filter result adds no section, which also keeps get(0) below from
        // running on an empty list.
        if (filteredUpdates == null || filteredUpdates.isEmpty()) {
            return;
        }

        final ArrayList<CardWithStateEntry> updates = new ArrayList<>();
        for (final Reservation reservation : filteredUpdates) {
            final String checkIn = reservation.getCheckInText(getMainActivity());
            final String checkOut = reservation.getCheckOutText(getMainActivity());
            final String roomType = reservation.getRoomTypeText(getMainActivity());
            // Joins the available parts with " - " and skips null ones: check-in "Mon", no
            // check-out and room "Double" give "Mon - Double".
            final StringBuilder description = new StringBuilder();

            if (checkIn != null) {
                description.append(checkIn);
            }

            if (checkOut != null) {
                if (checkIn != null) {
                    description.append(" - ");
                }

                description.append(checkOut);
            }

            if (roomType != null) {
                if (checkIn != null || checkOut != null) {
                    description.append(" - ");
                }

                description.append(roomType);
            }

            // The card takes its color from the state and its icon from the caller.
            final CardWithStateEntry entry = CardWithStateEntry
                    .create(getMainActivity(), state, icon, state.getColorRes(),
                            reservation.getBooker().getFullName(), description.toString());

            // The card matching the final filtered reservation drops its bottom padding.
            if (reservation.equals(filteredUpdates.get(filteredUpdates.size() - 1))) {
                entry.removeBottomPadding();
            }

            // Each card gets its own listener that holds its reservation.
            entry.setOnClickListener(new UpdateClickListener(this, reservation));
            updates.add(entry);
        }

        // Every item here has the filtered state, so the first item's status text titles the
        // section.
        EntriesSection.create(getActivity(), container, filteredUpdates.get(0).getStatusForUser(),
                R.color.blueOne, updates, 8);
    }
}
