/*
 * Supplies RoomStay.CREATOR. createFromParcel goes through readRoomStay to the Parcel constructor,
 * and newArray returns an array of null slots.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomStayCreator implements Parcelable.Creator<RoomStay> {
		public RoomStay readRoomStay(Parcel in) {
			return new RoomStay(in);
		}

		public RoomStay[] newRoomStayArray(int size) {
			return new RoomStay[size];
		}

		@Override
		public RoomStay createFromParcel(Parcel in) {
			return readRoomStay(in);
		}

		@Override
		public RoomStay[] newArray(int size) {
			return newRoomStayArray(size);
		}
	}
