/*
 * Rebuilds UpdateAccountRequest.UserAccount objects from a Parcel for UserAccount.CREATOR. The
 * untyped createFromParcel and newArray hand off to the typed parseParcel and createArray.
 */
package com.lornenia.extranet.android.rest.requests.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserAccountCreator
    implements Parcelable.Creator {

  public UpdateAccountRequest.UserAccount parseParcel(Parcel in) {
    return new UpdateAccountRequest.UserAccount(in);
  }

  public UpdateAccountRequest.UserAccount[] createArray(int size) {
    return new UpdateAccountRequest.UserAccount[size];
  }

  public Object createFromParcel(Parcel in) {
    return parseParcel(in);
  }

  public Object[] newArray(int size) {
    return createArray(size);
  }
}
