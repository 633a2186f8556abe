/*
 * Acts as ExtranetErrorItem's CREATOR, which ExtranetError relies on when it reads its errors
 * array back with readParcelableArray and that class's class loader.
 */
package com.lornenia.extranet.android.rest.exceptions.errors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper to allow this class to be Parcelable
 */
final class ExtranetErrorItemCreator implements Parcelable.Creator<ExtranetErrorItem> {

	@Override
	public ExtranetErrorItem createFromParcel(Parcel source) {
		return new ExtranetErrorItem(source);
	}

	@Override
	public ExtranetErrorItem[] newArray(int size) {
		return new ExtranetErrorItem[size];
	}
}
