/*
 * Supplies User.CREATOR: it rebuilds a User from a Parcel through the package-private constructor
 * and creates User arrays. Both Creator callbacks forward to public helpers.
 */
package com.lornenia.extranet.android.model.users;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {

    @Override
    public User createFromParcel(Parcel source) {
        return parseUser(source);
    }

    @Override
    public User[] newArray(int size) {
        return createUserArray(size);
    }

    public User parseUser(Parcel source) {
        return new User(source);
    }

    public User[] createUserArray(int size) {
        return new User[size];
    }
}
