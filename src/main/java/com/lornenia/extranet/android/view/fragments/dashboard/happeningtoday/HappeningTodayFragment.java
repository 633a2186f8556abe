/*
 * Dashboard screen listing today's reservations in two sections, arrivals first and then
 * departures. onCreate fixes the date and session, and createRequest uses them to ask for the
 * current hotel's reservations on that date. fillContent casts its data to ReservationsList and
 * runs the same list through addReservationSection twice. Each section keeps the reservations
 * whose check-in (arrivals) or check-out (departures) equals the date and turns each into a card
 * that opens the reservation detail on click.
 */
package com.lornenia.extranet.android.view.fragments.dashboard.happeningtoday;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.requests.reservations.FilteredReservationListRequest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.entries.CardWithStateEntry;
import com.lornenia.extranet.android.view.components.entries.EntriesSection;
import com.lornenia.extranet.android.view.components.state.StateType;
import com.lornenia.extranet.android.view.fragments.dashboard.BaseDashboardFragment;

import java.util.ArrayList;
import java.util.List;

public class HappeningTodayFragment extends BaseDashboardFragment {

  public static final String TAG = HappeningTodayFragment.class.getSimpleName();

  /**
   * Set once in onCreate; it stays the creation day until onCreate runs again, both for the
   * request and for filtering.
   */
  private DayMonthYear date;

  private SessionPreferences session;

  @Override
  protected String getToolbarTitle() {
    return getString(R.string.happening_today_title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    date = DateUtils.today();
    session = ExtranetApplication.instance.getComponent();
  }

  // filterByArrivalOrDeparture: 1 for arrivals, 2 for departures
  private List<Reservation> filterByDate(List<Reservation> reservations, final int filterByArrivalOrDeparture) {
    List<Reservation> result = new ArrayList<>();
    for (Reservation r : reservations) {
      final String activeDateStamp;
      // Any value other than 1 selects check-out, so 2 and every other value are handled alike.
      if (filterByArrivalOrDeparture == 1) {
        activeDateStamp = r.getCheckin();
      } else {
        activeDateStamp = r.getCheckout();
      }
      // The match is an exact string compare with the ISO form of the date, so a stamp that also
      // carries a time part or uses another format is not kept; an empty stamp is skipped before
      // the compare.
      if (!activeDateStamp.isEmpty() && activeDateStamp.equals(date.toIsoDateString())) {
        result.add(r);
      }
    }

    return result;
  }

  private void addReservationSection(LinearLayout container, List<Reservation> allReservaions, final int filterByArrivalOrDeparture) {

    // filterByDate always returns a list, so the null check below never fails here and only the
    // empty case leads to the placeholder entry.
    List<Reservation> reservations = filterByDate(allReservaions, filterByArrivalOrDeparture);

    ArrayList<CardWithStateEntry> entries = new ArrayList<>();
    if (reservations != null && reservations.size() > 0) {
      for (Reservation item: reservations) {
        StateType stateType = StateType.fromLabel(item.getStatus());
        String firstLine = item.getCheckInText(getMainActivity());
        String secondLine = item.getCheckOutText(getMainActivity());
        String thirdLine = item.getRoomTypeText(getMainActivity());
        // Joins whichever of check-in, check-out and room type are non-null with " - ", in that
        // order; for example, with only check-out and room type the result is check-out text, " -
        // ", room type text, and with none the subtitle is empty.
        StringBuilder subtitleBuilder = new StringBuilder();
        if (firstLine != null) {
          subtitleBuilder.append(firstLine);
        }
        if (secondLine != null) {
          if (firstLine != null) {
            subtitleBuilder.append(" - ");
          }
          subtitleBuilder.append(secondLine);
        }
        if (thirdLine != null) {
          if (subtitleBuilder.length() > 0) {
            subtitleBuilder.append(" - ");
          }
          subtitleBuilder.append(thirdLine);
        }

        CardWithStateEntry entry = CardWithStateEntry.create(
            getMainActivity(), stateType,
            (filterByArrivalOrDeparture == 1) ? R.drawable.ic_happening_today_checkin : R.drawable.ic_happening_today_checkout,
            stateType.getColorRes(),
            item.getBooker().getFullName(),
            subtitleBuilder.toString()
        );

        // The last entry is found with equals, so any earlier reservation equal to the last one
        // also loses its bottom padding.
        if (item.equals(reservations.get(reservations.size() - 1))) { // last element
          entry.removeBottomPadding();
        }

        // Each card gets its own listener holding this fragment and that reservation.
        entry.setOnClickListener(new ReservationClickListener(this, item));
        entries.add(entry);
      }
    } else {
      // With no match the section is still built, holding one text-only entry with the arrival or
      // departure empty message.
      entries.add(CardWithStateEntry.createSecondLineOnly(
          getActivity(), (filterByArrivalOrDeparture == 1)
              ? getString(R.string.happening_today_no_arriving_message)
              : getString(R.string.happening_today_no_leaving_message)));
    }

    EntriesSection.create(
        getActivity(), container,
        (filterByArrivalOrDeparture == 1) ? getString(R.string.happening_today_arriving) : getString(R.string.happening_today_leaving),
        R.color.blueOne,
        entries,
        8);
  }

  @Override
  protected void fillContent(LinearLayout contentContainer, final Object data) {
    ReservationsList reservationsList = (ReservationsList) data;
    // The full list is passed both times; filtering happens inside each section, 1 for arrivals
    // and 2 for departures.
    addReservationSection(contentContainer, reservationsList.getReservations(), 1);
    addReservationSection(contentContainer, reservationsList.getReservations(), 2);
  }

  @Override
  protected BaseRequest createRequest() {
    Bundle params = new Bundle();
    // Needs a current hotel in the session at the moment the request is built.
    params.putString("bundle_hotel_id", String.valueOf(session.getCurrentHotel().getHotel().getId()));
    // One very large first page is requested and no further page is asked for here.
    params.putInt("bundle_per_page", 900000);
    params.putInt("bundle_page", 1);
    params.putString("bundle_happen_at", date.toIsoDateString());
    return new FilteredReservationListRequest().setParams(params);
  }

  @Override
  protected String getErrorMessage() {
    return getString(R.string.happening_today_error);
  }

}
