/*
 * Groups the dated rates of one rate plan with their currency and plan code, as read from JSON by
 * Gson. getSimpleRatePrices flattens the rates into one SimpleRatePrice for each guest amount
 * matching the requested guest count, each carrying the rate's parsed start date, the after-tax
 * amount and the plan's currency. The nested SimpleRatePrice holds that date, price and currency
 * and is parcelled through SimpleRatePriceCreator.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.channel.RateBaseGuestAmt;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;

import java.util.ArrayList;
import java.util.List;

public class RatePricePlan implements Parcelable {

    @SerializedName("Rates")
    @Expose
    List<Rate> mRateList;

    @SerializedName("CurrencyCode")
    @Expose
    String mCurrenyCode;

    @SerializedName("RatePlanCode")
    @Expose
    String mRatePlanCode;

    /**
     * Reads the rate list, currency and plan code in the order writeToParcel writes them.
     */
    protected RatePricePlan(Parcel in) {
        mRateList = in.createTypedArrayList(Rate.CREATOR);
        mCurrenyCode = in.readString();
        mRatePlanCode = in.readString();
    }

    public static final Creator<RatePricePlan> CREATOR = new RatePricePlanCreator();

    public List<Rate> getRates() {
        return mRateList;
    }

    /**
     * Walks every rate and keeps each guest amount whose guest count equals the argument. For a
     * request of 2 guests and a rate with amounts for 1 and 2 guests, only the 2-guest amount is
     * added. Results follow the order of rates and amounts, only each rate's start date is used,
     * and no match gives an empty list.
     */
    public List<SimpleRatePrice> getSimpleRatePrices(int numberOfGuests) {
        List<SimpleRatePrice> simpleRatePrices = new ArrayList<>();
        for (Rate rate : mRateList) {
            DayMonthYear rateStartDate = DayMonthYear.parse(rate.mRateStart);
            for (RateBaseGuestAmt rateBaseGuestAmt : rate.getRateBaseGuestAmts()) {
                if (rateBaseGuestAmt.getNumberOfGuests() == numberOfGuests) {
                    simpleRatePrices.add(new SimpleRatePrice(rateStartDate, rateBaseGuestAmt.getAmountAfterTax(), mCurrenyCode));
                }
            }

        }

        return simpleRatePrices;
    }

    public String getCurrencyCode() {
        return mCurrenyCode;
    }

    public String getRatePlanCode() {
        return mRatePlanCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(mRateList);
        parcel.writeString(mCurrenyCode);
        parcel.writeString(mRatePlanCode);
    }


    /**
     * A rate's start date, after-tax price and currency; setPrice is its only setter, and the
     * parcel order is date, price, currency.
     */
    public static class SimpleRatePrice implements Parcelable {
        DayMonthYear mDate;
        double mPrice;

        String mCurrency;

        protected SimpleRatePrice(Parcel in) {
            mDate = in.readParcelable(DayMonthYear.class.getClassLoader());
            mPrice = in.readDouble();
            mCurrency = in.readString();
        }

        public SimpleRatePrice(DayMonthYear date, double price, String currency) {
            mDate = date;
            mPrice = price;
            mCurrency = currency;
        }

        public static final Creator<SimpleRatePrice> CREATOR = new SimpleRatePriceCreator();

        public DayMonthYear getDate() {
            return mDate;
        }

        public void setPrice(double mPrice) {
            this.mPrice = mPrice;
        }

        public double getPrice() {
            return mPrice;
        }

        public String getCurrency() {
            return mCurrency;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(mDate, 0);
            parcel.writeDouble(mPrice);
            parcel.writeString(mCurrency);
        }
    }
}
