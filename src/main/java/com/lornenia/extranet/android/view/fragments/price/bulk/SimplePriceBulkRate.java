/*
 * Parcelable rate plan entry for the bulk form, holding a display name, the occupancies it can be
 * priced for and its code. The fragment finds plans by code for preselection, sends the code in
 * the update and lists getOccupancies in the occupancy popup.
 */
package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SimplePriceBulkRate implements Parcelable {

    public static final Parcelable.Creator<SimplePriceBulkRate> CREATOR = new SimplePriceBulkRateCreator();

    String name;

    List<Integer> occupancies;

    String code;

    public SimplePriceBulkRate() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, occupancy list, code. Changing one order
     * without the other mixes up the values.
     */
    protected SimplePriceBulkRate(Parcel in) {
        this.name = in.readString();
        this.occupancies = new ArrayList<>();
        in.readList(this.occupancies, List.class.getClassLoader());
        this.code = in.readString();
    }

    /**
     * Linear scan returning the first rate whose code equals the argument, or null when none does,
     * including for an empty list.
     */
    public static SimplePriceBulkRate findByCode(List<SimplePriceBulkRate> source, String code) {
        for (SimplePriceBulkRate rate : source) {
            if (rate.getCode().equals(code)) {
                return rate;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupancies(List<Integer> occupancies) {
        this.occupancies = occupancies;
    }

    public List<Integer> getOccupancies() {
        return occupancies;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.occupancies);
        dest.writeString(this.code);
    }
}
