/*
 * Backs Pager.CREATOR, rebuilding a Pager from a parcel's three ints and allocating null-filled
 * Pager arrays.
 */
package com.lornenia.extranet.android.model.pager;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerCreator implements Parcelable.Creator {

    @Override
    public Pager createFromParcel(Parcel parcel) {
        return new Pager(parcel);
    }

    @Override
    public Pager[] newArray(int i) {
        return new Pager[i];
    }
}
