/*
 * Rebuilds ExtranetError objects from a parcel for its CREATOR field through the protected parcel
 * constructor, and allocates typed ExtranetError arrays for newArray.
 */
package com.lornenia.extranet.android.rest.exceptions.errors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper to allow this class to be Parcelable
 */
final class ExtranetErrorCreator implements Parcelable.Creator<ExtranetError> {

	@Override
	public ExtranetError createFromParcel(Parcel source) {
		return new ExtranetError(source);
	}

	@Override
	public ExtranetError[] newArray(int size) {
		return new ExtranetError[size];
	}
}
