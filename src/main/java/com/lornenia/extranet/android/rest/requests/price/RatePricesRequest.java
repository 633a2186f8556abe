/*
 * Builds the JSON body for the rate-price service call and sends it. Two static builders nest a
 * HotelRef, an optional DateRange and an optional rate plan code into one RateSearchCriterion
 * wrapped in a RatePlanList. createObservable uses the ranged builder with values from params,
 * while RoomRatePlansRequest reuses the plain builder and HotelRef. DateRange is Parcelable
 * through DateRangeCreator.
 */
package com.lornenia.extranet.android.rest.requests.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class RatePricesRequest extends BaseRequest {

    @Override
    public int getMaxAge() {
        return -1;
    }

    /**
     * The criterion carries only the hotel reference, and its date range and candidate list stay
     * null. RoomRatePlansRequest zips the resulting call with its availability call.
     */
    public static RatePlanList buildRatePricesRequest(String hotelId) {
        RoomRatePlansRequest.HotelRef hotelRef = new RoomRatePlansRequest.HotelRef();
        hotelRef.setHotelCode(hotelId);
        RateSearchCriterion searchCriterion = new RateSearchCriterion();
        searchCriterion.hotelRef = hotelRef;
        List<RateSearchCriterion> rateSearchCriterionList = new ArrayList<>();
        rateSearchCriterionList.add(searchCriterion);
        RatePlanList ratePlanList = new RatePlanList();
        ratePlanList.ratePlans = rateSearchCriterionList;
        return ratePlanList;
    }

    /**
     * Same shape as buildRatePricesRequest, but the given date range is stored by reference and
     * the candidate list has one element. A null ratePlanCode becomes a single null element rather
     * than an empty list.
     */
    public static RatePlanList buildRatePricesRequestWithRange(String hotelId, DateRange dateRange,
                                                               RatePlanCode ratePlanCode) {
        RoomRatePlansRequest.HotelRef hotelRef = new RoomRatePlansRequest.HotelRef();
        hotelRef.setHotelCode(hotelId);
        RateSearchCriterion searchCriterion = new RateSearchCriterion();
        searchCriterion.hotelRef = hotelRef;
        searchCriterion.dateRange = dateRange;
        searchCriterion.ratePlanCandidates = new ArrayList<>();
        searchCriterion.ratePlanCandidates.add(ratePlanCode);
        List<RateSearchCriterion> rateSearchCriterionList = new ArrayList<>();
        rateSearchCriterionList.add(searchCriterion);
        RatePlanList ratePlanList = new RatePlanList();
        ratePlanList.ratePlans = rateSearchCriterionList;
        return ratePlanList;
    }

    /**
     * Top-level body; both builders fill its "RatePlans" list with exactly one criterion.
     */
    public static final class RatePlanList {

        @Expose
        @SerializedName("RatePlans")
        private List<RateSearchCriterion> ratePlans;

    }

    public static final class RateSearchCriterion {

        @Expose
        @SerializedName("HotelRef")
        private RoomRatePlansRequest.HotelRef hotelRef;

        @Expose
        @SerializedName("DateRange")
        private DateRange dateRange;

        @Expose
        @SerializedName("RatePlanCandidates")
        private List<RatePlanCode> ratePlanCandidates;
    }

    public static final class RatePlanCode {

        @Expose
        @SerializedName(value = "RatePlanCode")
        private String ratePlanCode;

        public RatePlanCode() {
        }

        public RatePlanCode(String code) {
            ratePlanCode = code;
        }
    }

    /**
     * Missing params fall back to null and go into the body unchanged; for example, no end date
     * gives a DateRange with start set and end null. The hotel id goes into HotelRef and is also
     * passed as the separate first argument of getRatePrices.
     */
    @Override
    public rx.Observable createObservable() {
        String hotelId = params.getString("bundle_hotel_id", null);
        DateRange dateRange = new DateRange();
        dateRange.setStart(params.getString("bundle_start_date", null));
        dateRange.setEnd(params.getString("bundle_end_date", null));
        RatePlanCode ratePlanCode = new RatePlanCode(params.getString("bundle_rate_plan_code", null));
        RatePlanList request = buildRatePricesRequestWithRange(hotelId, dateRange, ratePlanCode);
        return service.getRatePrices(hotelId, request);
    }

    public static final class DateRange implements Parcelable {

        @Expose
        @SerializedName(value = "Start")
        private String start;

        @Expose
        @SerializedName(value = "End")
        private String end;

        public static final Creator<DateRange> CREATOR = new DateRangeCreator();

        /**
         * Reads start then end; this order must match writeToParcel or the two dates come back
         * swapped.
         */
        protected DateRange(Parcel in) {
            start = in.readString();
            end = in.readString();
        }

        public DateRange() {
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel p, int i) {
            p.writeString(start);
            p.writeString(end);
        }

    }

}
