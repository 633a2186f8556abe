/*
 * Holds a hotel's refund terms: a non-refundable flag and a list of RefundRule entries mapped from
 * JSON. buildPolicyText turns the rules into display text, reading localized labels from the
 * application's string resources and formatting fixed charges through ViewUtils. getRefundableText
 * picks a yes or no label from the flag. Both classes round-trip through a Parcel, with each
 * constructor reading fields in the order writeToParcel writes them.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.List;

/**
 * Refund Rules data model
 */
public class RefundRules implements Parcelable {

    @Expose
    @SerializedName("non_refundable")
    boolean mNonRefundable;

    @Expose
    @SerializedName("rules")
    List<RefundRule> mRules;

    /**
     * Creates the string that describes the current Refund Rules
     *
     * @param currency the current currency
     * @return a string with the rule description
     */
    public String buildPolicyText(String currency) {
        StringBuilder policyBuilder = new StringBuilder("");

        // With no rules, the whole text is the single "free" cancellation label; mRules is
        // expected to be non-null here.
        if (mRules.isEmpty()) {
            policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_free));
        } else {
            for (int i = 0; i < mRules.size(); i++) {
                RefundRule rule = mRules.get(i);
                // These flags record which parts of the current rule are already written, so a
                // newline goes only between parts that appear and never before the first one.
                boolean hasBuiltChargePrePart = false;
                boolean hasBuiltChargePart = false;

                // Each part is emitted only for a value above zero; a zero or negative time or
                // charge is left out entirely.
                if (rule.getTimeBeforeCheckin() > 0) {
                    // Only the exact unit "days" picks the days label; any other unit string falls
                    // through to the hours label.
                    if (rule.getUnitBeforeCheckin().equals("days")) {
                        policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_days_before)).append(rule.getTimeBeforeCheckin());
                    } else {
                        policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_hours_before)).append(rule.getTimeBeforeCheckin());
                    }
                    hasBuiltChargePrePart = true;
                }

                if (rule.getFixedCharge() > 0) {
                    if (hasBuiltChargePrePart) {
                        policyBuilder.append("\n");
                    }
                    // ViewUtils.formatNumber formats the double charge, and the currency passed by
                    // the caller follows after a space.
                    policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_fixed_charge)).append(ViewUtils.formatNumber(rule.getFixedCharge())).append(" ").append(currency);
                    hasBuiltChargePart = true;
                }

                if (rule.getChargePercentageTotal() > 0) {
                    if (hasBuiltChargePrePart || hasBuiltChargePart) {
                        policyBuilder.append("\n");
                    }
                    policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_percentage_total)).append(rule.getChargePercentageTotal()).append("%");
                    hasBuiltChargePart = true;
                }

                // This is the last part of a rule, so no flag is set afterwards. Example: time 3
                // in "days", fixed charge 0, total 50 and average price 20 give the days label
                // with 3, a newline, the total label with 50%, another newline and the average
                // label with 20%.
                if (rule.getChargePercentageAveragePrice() > 0) {
                    if (hasBuiltChargePrePart || hasBuiltChargePart) {
                        policyBuilder.append("\n");
                    }
                    policyBuilder.append(ExtranetApplication.instance.getString(R.string.reservation_detail_cancellation_policies_percentage_average_price)).append(rule.getChargePercentageAveragePrice()).append("%");
                }

                // Rules are separated by a blank line, added only between rules so the text never
                // ends with a separator.
                if (i < (mRules.size() - 1)) {
                    policyBuilder.append("\n\n");
                }
            }
        }

        return policyBuilder.toString();
    }

    public boolean isNonRefundable() {
        return mNonRefundable;
    }

    /**
     * The flag selects the "no" string resource when the rate is non-refundable and the "yes" one
     * otherwise.
     */
    public String getRefundableText() {
        return this.isNonRefundable() ? ExtranetApplication.instance.getString(R.string.reservation_detail_refundable_no) :
                ExtranetApplication.instance.getString(R.string.reservation_detail_refundable_yes);
    }

    protected RefundRules(Parcel in) {
        this.mNonRefundable = in.readByte() != 0;
        // mRules is rebuilt with RefundRule.CREATOR and is null if a null list was written.
        this.mRules = in.createTypedArrayList(RefundRule.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mNonRefundable ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mRules);
    }

    public static final Creator<RefundRules> CREATOR = new RefundRulesCreator();

    /**
     * One cancellation charge tier with a lead time and its unit, a fixed amount and two
     * percentage charges, all read by buildPolicyText.
     */
    public static class RefundRule implements Parcelable {

        @Expose
        @SerializedName("fixed_charge")
        double mFixedCharge;

        @Expose
        @SerializedName("unit_before_checkin")
        String mUnitBeforeCheckin;

        @Expose
        @SerializedName("charge_percentage_total")
        int mChargePercentageTotal;

        @Expose
        @SerializedName("time_before_checkin")
        int mTimeBeforeCheckin;

        @Expose
        @SerializedName("charge_percentage_average_price")
        int mChargePercentageAveragePrice;

        /**
         * The double charge comes first, then the unit string and three ints, matching the order
         * in writeToParcel.
         */
        protected RefundRule(Parcel in) {
            this.mFixedCharge = in.readDouble();
            this.mUnitBeforeCheckin = in.readString();
            this.mChargePercentageTotal = in.readInt();
            this.mTimeBeforeCheckin = in.readInt();
            this.mChargePercentageAveragePrice = in.readInt();
        }

        public double getFixedCharge() {
            return mFixedCharge;
        }

        public String getUnitBeforeCheckin() {
            return mUnitBeforeCheckin;
        }

        public int getChargePercentageTotal() {
            return mChargePercentageTotal;
        }

        public int getTimeBeforeCheckin() {
            return mTimeBeforeCheckin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getChargePercentageAveragePrice() {
            return mChargePercentageAveragePrice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.mFixedCharge);
            dest.writeString(this.mUnitBeforeCheckin);
            dest.writeInt(this.mChargePercentageTotal);
            dest.writeInt(this.mTimeBeforeCheckin);
            dest.writeInt(this.mChargePercentageAveragePrice);
        }

        public static final Creator<RefundRule> CREATOR = new RefundRuleCreator();
    }
}
