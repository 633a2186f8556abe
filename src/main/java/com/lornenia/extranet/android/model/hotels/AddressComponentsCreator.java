/*
 * Rebuilds Location.AddressComponents objects from a Parcel by handing the Parcel to their Parcel
 * constructor, and allocates typed arrays of a requested size when lists are unparcelled.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} for {@link Location.AddressComponents}.
 */
final class AddressComponentsCreator
	implements Parcelable.Creator<Location.AddressComponents>
{
	@Override
	public Location.AddressComponents createFromParcel(Parcel source)
	{
		return new Location.AddressComponents(source);
	}

	@Override
	public Location.AddressComponents[] newArray(int size)
	{
		return new Location.AddressComponents[size];
	}
}
