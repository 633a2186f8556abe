/*
 * Backs UserCredentials.CREATOR. createFromParcel rebuilds the credentials through the protected
 * Parcel constructor, which it can reach because it is in the same package, and newArray returns
 * an empty array of the requested size. Both callbacks delegate to public helper methods.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCredentialsCreator implements Parcelable.Creator<UserCredentials> {

    @Override
    public UserCredentials createFromParcel(Parcel source) {
        return parseUserCredentials(source);
    }

    @Override
    public UserCredentials[] newArray(int size) {
        return createUserCredentialsArray(size);
    }

    public UserCredentials parseUserCredentials(Parcel source) {
        return new UserCredentials(source);
    }

    public UserCredentials[] createUserCredentialsArray(int size) {
        return new UserCredentials[size];
    }
}
