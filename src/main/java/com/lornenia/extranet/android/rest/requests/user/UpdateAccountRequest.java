/*
 * Updates the account's full name. It builds a fresh UserAccount on each call, fills only fullname
 * from the request params, and sends it through the service's updateAccount.
 */
package com.lornenia.extranet.android.rest.requests.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.core.BaseRequest;

public class UpdateAccountRequest extends BaseRequest {

  @Override
  public int getMaxAge() {
    return -1;
  }

  @Override
  public rx.Observable createObservable() {
    UserAccount updateAccountModel = new UserAccount();
    // getString without a default returns null when the key is absent, so fullname is then sent as
    // null.
    updateAccountModel.setFullname(params.getString("bundle_account_fullname"));
    return service.updateAccount(updateAccountModel);
  }

  /**
   * The request body, whose single field Gson serializes as "fullname".
   */
  public static class UserAccount implements Parcelable {

    @Expose
    @SerializedName(value = "fullname")
    String fullname;

    public UserAccount() {
    }

    /**
     * Reads the one field that writeToParcel writes.
     */
    protected UserAccount(Parcel in) {
      fullname = in.readString();
    }

    public static final Creator<UserAccount> CREATOR = new UserAccountCreator();

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(fullname);
    }

    public void setFullname(String fullname) {
      this.fullname = fullname;
    }
  }
}
