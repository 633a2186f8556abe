/*
 * Registers this device with the backend. It takes the registration token from the request params,
 * wraps it in a Device whose type is fixed to "android", and passes it to the service's
 * registerDevice.
 */
package com.lornenia.extranet.android.rest.requests.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.core.BaseRequest;

public class DeviceRegistrationRequest extends BaseRequest {

  @Override
  public int getMaxAge() {
    return -1;
  }

  @Override
  public rx.Observable createObservable() {
    // A missing token key gives null, which is then sent as the registration id.
    String deviceToken = params.getString("bundle_device_registration_token", null);
    Device device = new Device();
    device.setRegistrationId(deviceToken);
    return service.registerDevice(device);
  }

  /**
   * The registration body, serialized by Gson as registration_id and device_type.
   */
  public static class Device implements Parcelable {
    @Expose
    @SerializedName(value = "registration_id")
    String registrationId;

    @Expose
    @SerializedName(value = "device_type")
    String deviceType;

    /**
     * The package-private constructor always sets the device type, so only the registration id
     * needs a setter.
     */
    Device() {
      deviceType = "android";
    }

    /**
     * Reads fields in writeToParcel's order (registration id, then device type).
     */
    protected Device(Parcel in) {
      registrationId = in.readString();
      deviceType = in.readString();
    }

    public static final Creator<Device> CREATOR = new DeviceCreator();

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(registrationId);
      dest.writeString(deviceType);
    }

    public void setRegistrationId(String registrationId) {
      this.registrationId = registrationId;
    }
  }
}
