/*
 * Fetches availability for one hotel: reads the hotel id, start and end dates and room type code
 * from the parameters, builds an AvailabilityModel, and calls service.getAvailability with the
 * hotel id and that model.
 */
package com.lornenia.extranet.android.rest.requests.availability;

import com.lornenia.extranet.android.model.availability.AvailabilityModel;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class AvailabilityRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    @Override
    public Observable createObservable() {
        final String hotelId = params.getString("bundle_hotel_id", null);
        final String startDate = params.getString("bundle_start_date", null);
        final String endDate = params.getString("bundle_end_date", null);
        final String roomTypeCode = params.getString("bundle_room_type_code", null);
        // AvailabilityModel.create takes the room type code before the dates, unlike the order in
        // which they are read; any missing key arrives as null.
        final AvailabilityModel model = AvailabilityModel.create(hotelId, roomTypeCode, startDate, endDate);
        return service.getAvailability(hotelId, model);
    }
}
