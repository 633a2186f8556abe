/*
 * Fetches the contacts of the hotel named by bundle_hotel_id through service.getHotelContacts;
 * getMaxAge returns 21600, the largest value among these requests.
 */
package com.lornenia.extranet.android.rest.requests.hotel;

import com.lornenia.extranet.android.rest.core.BaseRequest;

import rx.Observable;

/**
 * makes a request to a specified endpoint.
 */
public class HotelDetailsRequest extends BaseRequest {

	@Override
	public int getMaxAge() {
		return 21600;
	}

	@Override
	public Observable createObservable() {
		final String hotelId = params.getString("bundle_hotel_id");
		return service.getHotelContacts(hotelId);
	}
}
