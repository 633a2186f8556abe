/*
 * Rebuilds DeviceRegistrationRequest.Device objects from a Parcel for Device.CREATOR. The untyped
 * createFromParcel and newArray hand off to the typed parseParcel and createArray.
 */
package com.lornenia.extranet.android.rest.requests.user;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceCreator
    implements Parcelable.Creator {

  public DeviceRegistrationRequest.Device parseParcel(Parcel in) {
    return new DeviceRegistrationRequest.Device(in);
  }

  public DeviceRegistrationRequest.Device[] createArray(int size) {
    return new DeviceRegistrationRequest.Device[size];
  }

  public Object createFromParcel(Parcel in) {
    return parseParcel(in);
  }

  public Object[] newArray(int size) {
    return createArray(size);
  }

}
