/*
 * Parcelable.Creator for AvailabilityUpdateResponse. It calls the protected parcel constructor,
 * reachable because this class shares its package, and allocates null-filled arrays on request.
 */
package com.lornenia.extranet.android.model.availability;

import android.os.Parcel;
import android.os.Parcelable;

final class AvailabilityUpdateResponseCreator implements Parcelable.Creator<AvailabilityUpdateResponse> {

    @Override
    public AvailabilityUpdateResponse createFromParcel(Parcel source) {
        return new AvailabilityUpdateResponse(source);
    }

    @Override
    public AvailabilityUpdateResponse[] newArray(int size) {
        return new AvailabilityUpdateResponse[size];
    }
}
