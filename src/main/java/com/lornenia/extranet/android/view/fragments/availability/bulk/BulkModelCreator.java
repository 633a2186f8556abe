/*
 * Parcelable creator that rebuilds SimpleAvailabilityBulkModel instances from a Parcel through the
 * model's Parcel constructor, and allocates empty typed arrays of the requested size.
 */
package com.lornenia.extranet.android.view.fragments.availability.bulk;

import android.os.Parcel;
import android.os.Parcelable;

final class BulkModelCreator implements Parcelable.Creator<SimpleAvailabilityBulkModel> {
    @Override
    public SimpleAvailabilityBulkModel createFromParcel(Parcel parcel) {
        return new SimpleAvailabilityBulkModel(parcel);
    }

    @Override
    public SimpleAvailabilityBulkModel[] newArray(int i) {
        return new SimpleAvailabilityBulkModel[i];
    }
}
