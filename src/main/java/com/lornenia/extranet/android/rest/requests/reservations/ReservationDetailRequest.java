/*
 * Sends an update for one reservation: the hotel id, booking hash and action from params are
 * passed to createReservationUpdate with a new ModelStub as the body.
 */
package com.lornenia.extranet.android.rest.requests.reservations;

import com.lornenia.extranet.android.model.ModelStub;
import com.lornenia.extranet.android.rest.core.BaseRequest;

public class ReservationDetailRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public rx.Observable createObservable() {
        String hotelId = this.params.getString("bundle_hotel_id");
        String reservationId = this.params.getString("bundle_booking_hash");
        String action = this.params.getString("bundle_action");
        return service.createReservationUpdate(hotelId, reservationId, action, new ModelStub());
    }
}
