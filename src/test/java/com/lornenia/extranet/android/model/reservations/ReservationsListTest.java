/*
 * Parses a sample server reservation list with Gson limited to @Expose fields and checks the
 * values the screens read. It then round-trips one reservation through a Bundle used as the detail
 * screen's arguments. The JSON holds two reservations plus a pager of 12 total over 3 pages. The
 * first is a full open one with hotel, booker, item and two prices; the second is a bare cancelled
 * one. read parses again on every call, so each test works on its own objects.
 */
package com.lornenia.extranet.android.model.reservations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornenia.extranet.android.view.components.state.StateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationsListTest {

    /**
     * The item's room "/rooms/2" and this hotel's room_id 2, named "Double room", are what
     * getRoomTypeText(null) is expected to return.
     */
    private static final String HOTEL = "{\"id\":7,\"name\":\"Sea View\","
            + "\"location\":{\"full_address\":\"Main St 1\",\"hotel_region\":{\"name\":\"Porto\"},"
            + "\"coordinates\":{\"latitude\":41.1,\"longitude\":-8.6}},"
            + "\"rooms\":[{\"room_id\":1,\"name\":\"Single room\"},{\"room_id\":2,\"name\":\"Double room\"}]}";

    /**
     * Two prices in different currencies: the tests read total_price_in_hotel_currency (290.5
     * EUR), not total_price (250.0 GBP).
     */
    private static final String JSON = "{\"reservations\":[{\"uri\":\"/reservations/AB12CD34\","
            + "\"booking_hash\":\"AB12CD34\",\"status\":\"open\",\"status_for_user\":\"Awaiting confirmation\","
            + "\"booking_time\":\"2016-03-01 09:12:00\",\"currency\":\"EUR\",\"checkin\":\"2016-03-05\","
            + "\"checkout\":\"2016-03-08\",\"special_request\":\"Late arrival\",\"booking_for_someone\":false,"
            + "\"booker\":{\"full_name\":\"Anna Smith\",\"email\":\"anna@example.com\","
            + "\"address\":{\"ADDRESS\":\"Main St 1\",\"city\":\"Porto\",\"country_code\":\"PT\"},"
            + "\"phone\":{\"area_code\":\"+351\",\"number\":\"910000000\"}},"
            + "\"item\":{\"hotel\":" + HOTEL + ",\"room\":\"/rooms/2\",\"rate\":\"/rates/7\","
            + "\"nr_adults\":2,\"nr_rooms\":1,\"nr_children\":1},"
            + "\"partner\":{\"name\":\"Web\"},\"payment\":{\"method\":\"pay_at_hotel\"},"
            + "\"properties\":{\"time_arrival\":\"22:00\"},"
            + "\"total_price\":{\"currency\":\"GBP\",\"amount\":250.0},"
            + "\"total_price_in_hotel_currency\":{\"currency\":\"EUR\",\"amount\":290.5}},"
            + "{\"booking_hash\":\"ZZ99\",\"status\":\"cancelled\",\"status_for_user\":\"Cancelled\","
            + "\"checkin\":\"2016-03-06\",\"checkout\":\"2016-03-07\"}],"
            + "\"pager\":{\"total\":12,\"total_pages\":3,\"current_page\":1}}";

    private static ReservationsList read() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.fromJson(JSON, ReservationsList.class);
    }

    @Test
    public void readsTheServersReservationListWithWhatTheScreensShow() {
        ReservationsList list = read();
        assertEquals(12, list.getPagination().getTotal());
        assertEquals(3, list.getPagination().getTotalPages());
        assertEquals(1, list.getPagination().getCurrentPage());

        Reservation reservation = list.getReservations().get(0);
        // The raw status "open" maps to a state through StateType.fromLabel; status_for_user is
        // the text a user reads.
        assertEquals(StateType.OPEN, StateType.fromLabel(reservation.getStatus()));
        assertEquals("Awaiting confirmation", reservation.getStatusForUser());
        assertEquals("AB12CD34", reservation.getDetails().getBookingHash());
        assertEquals("Anna Smith", reservation.getDetails().getBooker().getFullName());
        assertEquals("2016-03-05", reservation.getDetails().getCheckin());
        assertEquals("2016-03-08", reservation.getCheckout());
        assertEquals("Late arrival", reservation.getDetails().getSpecialRequest());
        // 2 adults plus 1 child makes 3 guests.
        assertEquals(3, reservation.getDetails().getBookingItem().getNrAdults()
                + reservation.getDetails().getBookingItem().getNrChildren());
        assertEquals(290.5, reservation.getDetails().getTotalPriceInHotelCurrency().getAmount(), 0);
        assertEquals("EUR", reservation.getDetails().getTotalPriceInHotelCurrency().getCurrency());
        assertEquals("Double room", reservation.getRoomTypeText(null));

        Reservation cancelled = list.getReservations().get(1);
        // The cancelled reservation has no item, so its room text is null rather than an
        // exception.
        assertNull(cancelled.getRoomTypeText(null));
        assertEquals(StateType.CANCEL, StateType.fromLabel(cancelled.getStatus()));

        // The dashboard splits news (open) from updates by removing the news from the list.
        List<Reservation> news = Reservation.filterByState(list.getReservations(), StateType.OPEN);
        assertEquals(1, news.size());
        list.getReservations().removeAll(news);
        // The very same cancelled instance remains, now at index 0.
        assertSame(cancelled, list.getReservations().get(0));
        assertEquals(1, list.getReservations().size());
    }

    @Test
    public void reservationSurvivesTheDetailScreensBundle() {
        Reservation reservation = read().getReservations().get(0);
        Bundle args = new Bundle();
        args.putParcelable("bundle_reservation_detail", reservation);

        Parcel parcel = Parcel.obtain();
        // The whole Bundle is written, so the reservation goes through its Parcelable writing and
        // CREATOR.
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The class loader lets the Bundle find Reservation's CREATOR when it unparcels.
        Bundle restored = parcel.readBundle(Reservation.class.getClassLoader());
        parcel.recycle();

        Reservation copy = restored.getParcelable("bundle_reservation_detail");
        // A distinct instance shows the values came through the parcel and not through a held
        // reference.
        assertNotSame(reservation, copy);
        assertEquals("AB12CD34", copy.getDetails().getBookingHash());
        assertEquals("open", copy.getStatus());
        assertEquals("Awaiting confirmation", copy.getStatusForUser());
        assertEquals("Anna Smith", copy.getDetails().getBooker().getFullName());
        assertEquals("2016-03-05", copy.getDetails().getCheckin());
        assertEquals("2016-03-08", copy.getDetails().getCheckout());
        assertEquals("Late arrival", copy.getDetails().getSpecialRequest());
        assertEquals(2, copy.getDetails().getBookingItem().getNrAdults());
        assertEquals(290.5, copy.getDetails().getTotalPriceInHotelCurrency().getAmount(), 0);
        // The room text still resolves after the trip, so the hotel's rooms come through the
        // parcel too.
        assertEquals("Double room", copy.getRoomTypeText(null));
    }
}
