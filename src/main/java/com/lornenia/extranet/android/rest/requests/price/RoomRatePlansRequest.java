/*
 * Loads a hotel's room rate plans and their prices in parallel and merges them into room price UI
 * models. createObservable sends an availability request built by buildAvailRequest and a price
 * request from RatePricesRequest, then zips the two replies, and RoomRatePlansCombiner calls
 * buildRoomPriceModels on each pair. That method matches plans to prices by rate plan code and
 * gives each matched plan a colour from an eight-slot palette tracked in usedSlots, which it
 * resets at the start of every call.
 */
package com.lornenia.extranet.android.rest.requests.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.price.RatePlan;
import com.lornenia.extranet.android.model.price.RatePrice;
import com.lornenia.extranet.android.model.price.RatePricePlan;
import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.model.price.RoomRatePlan;
import com.lornenia.extranet.android.model.price.RoomStay;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomRatePlansRequest extends BaseRequest {

    /**
     * Palette slots 0..7 already handed out during the current buildRoomPriceModels call; it is
     * null until that method first runs with both lists present, so prepareRequest must not run
     * before that.
     */
    private ArrayList<Integer> usedSlots;

    @Override
    public int getMaxAge() {
        return -1;
    }

    /**
     * Nests the hotel code as a HotelRef inside HotelCriterion, SearchCriterion and a single
     * "Room" AvailRequestSegment. AvailRatesOnly is sent as the string "true", not as a JSON
     * boolean.
     */
    public static AvailRequest buildAvailRequest(String hotelId) {
        HotelRef hr = new HotelRef();
        hr.setHotelCode(hotelId);
        HotelCriterion hc = new HotelCriterion();
        hc.setHotelRef(hr);
        SearchCriterion sc = new SearchCriterion();
        sc.setCriterion(hc);
        AvailRequestSegment ars = new AvailRequestSegment();
        ars.setHotelSearchCriteria(sc);
        ars.setAvailReqType("Room");
        ArrayList<AvailRequestSegment> values = new ArrayList<>();
        values.add(ars);
        AvailRequest availRequest = new AvailRequest();
        availRequest.availRequestSegments = values;
        availRequest.availRatesOnly = "true";
        return availRequest;
    }

    /**
     * Returns an empty list when either input list is null. Each room stay yields at most one
     * model, and it is added only if at least one of its rate plans found a priced match, so
     * unmatched rooms are dropped rather than listed as unavailable.
     */
    final List<RoomPriceUIModel> buildRoomPriceModels(RatePrice result, RoomRatePlan result1) {
        List<RatePricePlan> ratePricePlans = result.getRatePricePlans();
        List<RoomStay> roomStays = result1.getRoomStays();
        List<RoomPriceUIModel> roomPriceUIModels = new ArrayList<>();
        if (ratePricePlans != null && roomStays != null) {
            usedSlots = new ArrayList<>();
            for (RoomStay roomStay : roomStays) {
                List<RoomPriceUIModel.RoomPlanUiModel> planUiModels = new ArrayList<>();
                RoomPriceUIModel uiModel = new RoomPriceUIModel();
                uiModel.setAvailable(false);
                // Requires every room stay to have at least one room type, because an empty list
                // throws here; the first room type's description text becomes the model code.
                uiModel.setCode(roomStay.getRoomTypes().get(0).getRoomDescription().getText());
                for (RatePlan ratePlan : roomStay.getRatePlans()) {
                    for (RatePricePlan ratePricePlan : ratePricePlans) {
                        // A price plan matches when it has at least one rate and the same rate
                        // plan code. The rate plan's code must not be null, since equals is called
                        // on it.
                        if (ratePricePlan.getRates() != null && !ratePricePlan.getRates().isEmpty() &&
                                ratePlan.getRatePlanCode().equals(ratePricePlan.getRatePlanCode())) {
                            // The title takes the currency of the first matching price plan for
                            // this room, even if that match is later skipped for lacking guest
                            // amounts.
                            if (uiModel.getTitle() == null) {
                                uiModel.setTitle(ratePricePlan.getCurrencyCode());
                            }
                            // Only the first rate's guest amounts are checked; if they are
                            // missing, the search goes on to later price plans with the same code.
                            if (ratePricePlan.getRates().get(0).getRateBaseGuestAmts() != null
                                    && !ratePricePlan.getRates().get(0).getRateBaseGuestAmts().isEmpty()) {
                                // build the UI model
                                RoomPriceUIModel.RoomPlanUiModel roomPlanUiModel = new RoomPriceUIModel.RoomPlanUiModel();
                                roomPlanUiModel.setDescription(ratePlan.getCancellationPolicies());
                                roomPlanUiModel.setPrepayable(ratePlan.getCorporateRate());
                                roomPlanUiModel.setMealsIncluded(ratePlan.getMealsIncluded());
                                roomPlanUiModel.setRefundable(ratePlan.getResidentRate());
                                roomPlanUiModel.setCode(ratePlan.getRatePlanCode());
                                roomPlanUiModel.setName(ratePlan.getRatePlanDescription().getText());
                                roomPlanUiModel.setQuantity(prepareRequest());
                                roomPlanUiModel.setRates(ratePricePlan.getRates());
                                planUiModels.add(roomPlanUiModel);
                                break; // break out of the rate price plans loop
                            }
                        }
                    }
                    // planUiModels only grows, so once a plan has matched, the room stays
                    // available for the remaining rate plans. The same list is set again each
                    // time, so later additions still show in the model.
                    if (!planUiModels.isEmpty()) {
                        uiModel.setRoomPlans(planUiModels);
                        uiModel.setAvailable(true);
                    } else {
                        uiModel.setAvailable(false);
                    }
                }
                if (uiModel.isAvailable()) {
                    roomPriceUIModels.add(uiModel);
                }
            }
        }
        return roomPriceUIModels;
    }

    // colour for the next free slot; when all slots are taken the slots restart at 0
    private int prepareRequest() {
        // Example: plans one to eight get slots 0..7. The ninth finds no free slot, so usedSlots
        // becomes [0] and it reuses colour 0, and the tenth then gets slot 1.
        int position = setupObservable();
        if (position != -1) {
            return ViewUtils.getColorFromArray(ExtranetApplication.instance.getApplicationContext(), position, R.array.room_price_colors);
        } else {
            usedSlots = new ArrayList<>();
            usedSlots.add(0);
            return ViewUtils.getColorFromArray(ExtranetApplication.instance.getApplicationContext(), 0, R.array.room_price_colors);
        }
    }

    // claims the first unused of the 8 slots, -1 if none is left
    private int setupObservable() {
        int position = -1;
        for (int i = 0; i < 8; i++) {
            if (!usedSlots.contains(i)) {
                position = i;
                usedSlots.add(i);
                break;
            }
        }
        return position;
    }

    @Override
    public rx.Observable createObservable() {

        String hotelId = params.getString("bundle_hotel_id", null);

        AvailRequest availRequest = buildAvailRequest(hotelId);

        RatePricesRequest.RatePlanList ratePlanList = RatePricesRequest.buildRatePricesRequest(hotelId);

        // zip pairs the first plan reply with the first price reply, and so on, emitting one list
        // per pair. If either call fails the zipped stream fails, CombineErrorAction logs it, and
        // doOnError passes the error on to the subscriber. A missing hotel id is sent as null.
        return rx.Observable.zip(
                service.getRatePlans(hotelId, availRequest),
                service.getRatePrices(hotelId, ratePlanList),
                new RoomRatePlansCombiner(this))
                .doOnError(new CombineErrorAction(this))
                ;
    }

    /**
     * Top-level availability body; availRatesOnly has no setter and is filled directly by
     * buildAvailRequest.
     */
    public static final class AvailRequest {
        @Expose
        @SerializedName("AvailRequestSegments")
        public List<AvailRequestSegment> availRequestSegments;


        @Expose
        @SerializedName("AvailRatesOnly")
        private String availRatesOnly;

    }

    public static final class AvailRequestSegment {
        @Expose
        @SerializedName("AvailReqType")
        private String availReqType;

        @Expose
        @SerializedName("HotelSearchCriteria")
        private SearchCriterion hotelSearchCriteria;

        public void setHotelSearchCriteria(SearchCriterion hotelSearchCriteria) {
            this.hotelSearchCriteria = hotelSearchCriteria;
        }

        public void setAvailReqType(String availReqType) {
            this.availReqType = availReqType;
        }

    }

    public static final class SearchCriterion {
        @Expose
        @SerializedName("Criterion")
        private HotelCriterion criterion;

        public void setCriterion(HotelCriterion criterion) {
            this.criterion = criterion;
        }

    }

    public static final class HotelCriterion {
        @Expose
        @SerializedName("HotelRef")
        private HotelRef hotelRef;

        public void setHotelRef(HotelRef hotelRef) {
            this.hotelRef = hotelRef;
        }

    }

    /**
     * Hotel reference shared with RatePricesRequest's criteria; it is Parcelable through
     * HotelRefCreator, and only hotelCode is written and read.
     */
    public static final class HotelRef implements Parcelable {

        @Expose
        @SerializedName("HotelCode")
        private String hotelCode;

        public HotelRef() {
        }

        protected HotelRef(Parcel in) {
            hotelCode = in.readString();
        }

        public static final Creator<HotelRef> CREATOR = new HotelRefCreator();

        public void setHotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(hotelCode);
        }
    }
}
