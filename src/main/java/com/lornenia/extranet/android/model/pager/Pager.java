/*
 * Carries the paging state of a fetched list (total items, page count and current page), filled
 * from JSON by Gson and passed through parcels as three ints.
 */
package com.lornenia.extranet.android.model.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates the paging information of a fetched list.
 */
public class Pager implements Parcelable {

    @SerializedName("total")
    @Expose
    int mTotal;

    @SerializedName("total_pages")
    @Expose
    int mTotalPages;

    @SerializedName("current_page")
    @Expose
    int mCurrentPage;

    /**
     * Leaves all three counts at zero; they change only when deserialization or unparcelling sets
     * the fields.
     */
    public Pager() {
        // do nothing
    }

    /**
     * Reads total, page count, then current page, the same order writeToParcel writes them.
     */
    protected Pager(Parcel in) {
        mTotal = in.readInt();
        mTotalPages = in.readInt();
        mCurrentPage = in.readInt();
    }

    public static final Creator<Pager> CREATOR = new PagerCreator();

    public int getTotal() {
        return mTotal;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mTotal);
        parcel.writeInt(mTotalPages);
        parcel.writeInt(mCurrentPage);
    }
}
