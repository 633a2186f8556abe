/*
 * Rebuilds NavDrawerItem objects for NavDrawerItem.CREATOR. The overrides delegate to createItem,
 * which calls the Parcel constructor, and to newItemArray, which allocates an array of the given
 * size.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.os.Parcel;
import android.os.Parcelable;

final class NavDrawerItemCreator implements Parcelable.Creator<NavDrawerItem> {
    public NavDrawerItem createItem(Parcel in) {
        return new NavDrawerItem(in);
    }

    public NavDrawerItem[] newItemArray(int size) {
        return new NavDrawerItem[size];
    }

    @Override
    public NavDrawerItem createFromParcel(Parcel in) {
        return createItem(in);
    }

    @Override
    public NavDrawerItem[] newArray(int size) {
        return newItemArray(size);
    }

}
