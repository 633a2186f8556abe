/*
 * Retrofit 1 service contract for the extranet backend. BaseRequest.prepareRequest passes it to
 * restAdapter.create, and each subclass's createObservable calls one method on the resulting
 * service. Paths resolve against the endpoint built from RestContract's host plus API version.
 * Every call gets its headers from HeaderInterceptor, and failures pass through
 * ExtranetErrorHandler before they reach the Observable's error path. Every path parameter is
 * declared with encode = false, so its value goes into the URL unescaped, and callers must pass
 * values that are already valid path segments.
 */
package com.lornenia.extranet.android.rest.core;

import com.lornenia.extranet.android.model.ModelStub;
import com.lornenia.extranet.android.model.auth.LoggedUser;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.model.availability.AvailabilityModel;
import com.lornenia.extranet.android.model.availability.AvailabilityUpdateModel;
import com.lornenia.extranet.android.model.availability.AvailabilityUpdateResponse;
import com.lornenia.extranet.android.model.availability.RoomAvailability;
import com.lornenia.extranet.android.model.contacts.HotelContacts;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.model.hotels.reviews.ExtranetHotelReview;
import com.lornenia.extranet.android.model.hotels.reviews.HotelReviewsUris;
import com.lornenia.extranet.android.model.price.RatePrice;
import com.lornenia.extranet.android.model.price.RoomRatePlan;
import com.lornenia.extranet.android.model.price.update.RateUpdateModel;
import com.lornenia.extranet.android.model.reservations.Reservation;
import com.lornenia.extranet.android.model.reservations.ReservationsList;
import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.model.users.User;
import com.lornenia.extranet.android.model.users.UserCredentials;
import com.lornenia.extranet.android.model.users.UserDailyNotification;
import com.lornenia.extranet.android.rest.requests.authentication.ForgotPasswordRequest;
import com.lornenia.extranet.android.rest.requests.price.RatePricesRequest;
import com.lornenia.extranet.android.rest.requests.price.RoomRatePlansRequest;
import com.lornenia.extranet.android.rest.requests.statistics.GetStatistics;
import com.lornenia.extranet.android.rest.requests.user.DeviceRegistrationRequest;
import com.lornenia.extranet.android.rest.requests.user.UpdateAccountRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface ExtranetApi {

	/** CREATION **/
	@POST("/extranet/authentication/tokens")
	rx.Observable<LoggedUser> createAuthToken(@Body UserCredentials body);

	/**
	 * All three segments come from the caller, so one method serves every reservation action; for
	 * example, hotel 12, hash ab1 and action confirm give
	 * /extranet/hotels/12/reservations/ab1/confirm.
	 */
	@POST("/extranet/hotels/{hotelId}/reservations/{booking_hash}/{action}")
	rx.Observable<Reservation> createReservationUpdate(@Path(value = "hotelId", encode = false) String hotelId,
												@Path(value = "booking_hash", encode = false) String booking_hash,
												@Path(value = "action", encode = false) String action,
												@Body ModelStub model);

	/** OTHERS **/
	@POST("/extranet/hotels/{hotelId}/channel-management/get-availability")
	rx.Observable<RoomAvailability> getAvailability(@Path(value = "hotelId", encode = false) String hotelId, @Body AvailabilityModel body);

	/**
	 * Same body type and response type as getRatePlans, but it posts to a different path.
	 */
	@POST("/extranet/hotels/{hotelId}/channel-management/get-rooms")
	rx.Observable<RoomRatePlan> getRooms(@Path(value = "hotelId", encode = false) String hotelId, @Body RoomRatePlansRequest.AvailRequest model);

	@POST("/extranet/hotels/{hotelId}/channel-management/update-room-availability")
	rx.Observable<AvailabilityUpdateResponse> updateRoomAvailability(	@Path(value = "hotelId", encode = false) String hotelId,
																@Body AvailabilityUpdateModel model);

	/**
	 * The response body is not mapped to any model here; the caller only learns whether the call
	 * succeeded or failed.
	 */
	@POST("/extranet/hotels/{id}/reviews/mark-as-read")
	rx.Observable<Void> markReviewsAsRead(@Path(value = "id", encode = false) String hotelId, @Body HotelReviewsUris request);

	@POST("/extranet/hotels/{id}/channel-management/update-rate-prices")
	rx.Observable<Void> updateRatePrices(@Path(value = "id", encode = false) String hotelId, @Body RateUpdateModel model);

	@POST("/extranet/hotels/{id}/channel-management/get-rate-prices")
	rx.Observable<RatePrice> getRatePrices(@Path(value = "id", encode = false) String hotelId, @Body RatePricesRequest.RatePlanList model);

	@POST("/extranet/hotels/{id}/channel-management/rate-plans")
	rx.Observable<RoomRatePlan> getRatePlans(@Path(value = "id", encode = false) String hotelId, @Body RoomRatePlansRequest.AvailRequest model);

	/**
	 * Statistics are requested with POST, and the query criteria travel in the StatisticsModel
	 * body.
	 */
	@POST("/extranet/hotels/{id}/statistics")
	rx.Observable<Statistics> getStatistics(@Path(value = "id", encode = false) String hotelId, @Body GetStatistics.StatisticsModel model);

	@POST("/extranet/user/devices")
	rx.Observable<Void> registerDevice(@Body DeviceRegistrationRequest.Device model);

	@POST("/extranet/user")
	rx.Observable<User> updateAccount(@Body UpdateAccountRequest.UserAccount model);

	/** DELETION **/
	@DELETE("/extranet/authentication/tokens/{token}")
	rx.Observable<Void> deleteAuthToken(@Path(value = "token", encode = false) String token);

	/** FETCHERS **/
	@GET("/extranet/hotels/{id}/contacts")
	rx.Observable<HotelContacts> getHotelContacts(@Path(value = "id", encode = false) String hotelId);

	/**
	 * Unlike every other path in this interface, this one has no /extranet prefix.
	 */
	@GET("/hotels/{id}")
	rx.Observable<Hotel> getHotel(@Path(value = "id", encode = false) String hotelId);

	@GET("/extranet/hotels/{id}/reviews")
	rx.Observable<List<ExtranetHotelReview>> getHotelReviews(@Path(value = "id", encode = false) String hotelId);

	/**
	 * Each map entry becomes a query parameter, with the name inserted unescaped and the value
	 * URL-encoded.
	 */
	@GET("/extranet/hotels/{hotelId}/reservations")
	rx.Observable<ReservationsList> getReservations(@Path(value = "hotelId", encode = false) String hotelId,
												@QueryMap(encodeNames = false, encodeValues = true) Map<String, Object> queryMap);
	
	/**
	 * Takes no arguments, so the request carries only the path and the headers HeaderInterceptor
	 * adds, such as the user token when someone is logged in.
	 */
	@GET("/extranet/user/daily-notifications")
	rx.Observable<List<UserDailyNotification>> getDailyNotifications();

	@GET("/extranet/user/hotels")
	rx.Observable<ArrayList<MyHotel>> getUserHotels();

	@POST("/extranet/user/forgotpassword")
	rx.Observable<Void> forgotPassword(@Body ForgotPasswordRequest.UserResetPassword model);

}
