/*
 * Sends a room availability update for a hotel, taking the hotel id and a parceled
 * AvailabilityUpdateModel from the parameters and passing both to service.updateRoomAvailability.
 */
package com.lornenia.extranet.android.rest.requests.availability;

import com.lornenia.extranet.android.model.availability.AvailabilityUpdateModel;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class AvailabilityUpdateRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        final String hotelId = params.getString("bundle_hotel_id", null);
        // The caller must have stored the model under bundle_availability_update_model; it is
        // passed on without a null check.
        final AvailabilityUpdateModel availabilityModel = params.getParcelable("bundle_availability_update_model");
        return service.updateRoomAvailability(hotelId, availabilityModel);
    }

}
