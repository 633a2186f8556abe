/*
 * Request body listing hotel availability queries, serialized by Gson under "HotelAvailRequests"
 * and passable as a Parcelable. The create method builds the single-query form: one
 * HotelAvailRequest holding a date range, one room-type candidate and a hotel reference. It reuses
 * the DateRange and HotelRef types from the price request classes. Both nested types parcel
 * themselves through their own Creator classes, which is how createTypedArrayList and
 * writeTypedList rebuild and write the lists.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.requests.price.RatePricesRequest;
import com.lornenia.extranet.android.rest.requests.price.RoomRatePlansRequest;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityModel implements Parcelable {
    @Expose
    @SerializedName("HotelAvailRequests")
    List <HotelAvailRequest> mAvailabilityRequests;


    public AvailabilityModel() {

    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show in this
     * model.
     */
    public AvailabilityModel(List<HotelAvailRequest> requests) {
        mAvailabilityRequests = requests;
    }

    protected AvailabilityModel(Parcel in) {
        mAvailabilityRequests = in.createTypedArrayList(HotelAvailRequest.CREATOR);
    }

    /**
     * Start and end strings pass through unchanged. For example, create("H1", "DBL", start, end)
     * yields one request with RoomTypeCandidates [{RoomTypeCode: "DBL"}] and a HotelRef with hotel
     * code "H1".
     */
    public static AvailabilityModel create(String hotelCode, String roomTypeCode,
                                           String startDate, String endDate) {
        List<HotelAvailRequest> requests = new ArrayList<>();
        HotelAvailRequest hotelReq = new HotelAvailRequest();
        RatePricesRequest.DateRange dateRange = new RatePricesRequest.DateRange();
        dateRange.setStart(startDate);
        dateRange.setEnd(endDate);
        hotelReq.setDateRange(dateRange);
        // The candidate list built here always holds exactly one entry.
        List<RoomTypeCandidate> candidates = new ArrayList<>();
        RoomTypeCandidate candidate = new RoomTypeCandidate();
        candidate.setRoomTypeCode(roomTypeCode);
        candidates.add(candidate);
        hotelReq.setRoomTypeCandidates(candidates);
        RoomRatePlansRequest.HotelRef hotelRef = new RoomRatePlansRequest.HotelRef();
        hotelRef.setHotelCode(hotelCode);
        hotelReq.setHotelRef(hotelRef);
        // The returned model always holds exactly one HotelAvailRequest.
        requests.add(hotelReq);
        return new AvailabilityModel(requests);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAvailabilityRequests);
    }

    public static final Parcelable.Creator<AvailabilityModel> CREATOR = new AvailabilityModelCreator();

    /**
     * One availability query. Gson names its parts DateRange, RoomTypeCandidates and HotelRef, and
     * it is visible only within this package.
     */
    static class HotelAvailRequest implements Parcelable {

        @Expose
        @SerializedName("DateRange") RatePricesRequest.DateRange mDateRange;
        @Expose
        @SerializedName("RoomTypeCandidates")List<RoomTypeCandidate> mRoomTypeCandidates;
        @Expose
        @SerializedName("HotelRef")RoomRatePlansRequest.HotelRef mHotelRef;

        /**
         * Reads the date range, the candidate list and then the hotel reference, in the same order
         * writeToParcel writes them.
         */
        protected HotelAvailRequest(Parcel in) {
            mDateRange = in.readParcelable(RatePricesRequest.DateRange.class.getClassLoader());
            mRoomTypeCandidates = in.createTypedArrayList(RoomTypeCandidate.CREATOR);
            mHotelRef = in.readParcelable(RoomRatePlansRequest.HotelRef.class.getClassLoader());
        }

        public HotelAvailRequest() {
        }

        public void setDateRange(RatePricesRequest.DateRange dateRange) {
            this.mDateRange = dateRange;
        }

        public void setHotelRef(RoomRatePlansRequest.HotelRef hotelRef){
            this.mHotelRef = hotelRef;
        }

        public void setRoomTypeCandidates(List<RoomTypeCandidate> candidates) {
            this.mRoomTypeCandidates = candidates;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Changing the order of these writes requires the same change in the parcel
            // constructor.
            dest.writeParcelable(mDateRange, 0);
            dest.writeTypedList(mRoomTypeCandidates);
            dest.writeParcelable(mHotelRef, 0);
        }

        public static final Parcelable.Creator<HotelAvailRequest> CREATOR = new HotelAvailRequestCreator();
    }

    /**
     * A single room-type code, serialized as RoomTypeCode and parceled as one string that may be
     * null.
     */
    static class RoomTypeCandidate implements Parcelable {

        @Expose
        @SerializedName("RoomTypeCode") String mRoomTypeCode;

        public RoomTypeCandidate() {
        }

        protected RoomTypeCandidate(Parcel in) {
            mRoomTypeCode = in.readString();
        }


        public void setRoomTypeCode(String roomCode) {
            this.mRoomTypeCode = roomCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mRoomTypeCode);
        }

        public static final Parcelable.Creator<RoomTypeCandidate> CREATOR = new RoomTypeCandidateCreator();
    }
}
