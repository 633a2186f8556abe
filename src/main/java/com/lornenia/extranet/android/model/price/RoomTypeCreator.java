/*
 * Supplies RoomType.CREATOR. createFromParcel reaches the Parcel constructor through readRoomType,
 * and newArray returns an array whose slots start as null.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomTypeCreator implements Parcelable.Creator<RoomType> {
		public RoomType readRoomType(Parcel in) {
			return new RoomType(in);
		}

		public RoomType[] newRoomTypeArray(int size) {
			return new RoomType[size];
		}

		@Override
		public RoomType createFromParcel(Parcel in) {
			return readRoomType(in);
		}

		@Override
		public RoomType[] newArray(int size) {
			return newRoomTypeArray(size);
		}
	}
