/*
 * Supplies RoomRatePlan.CREATOR. createFromParcel delegates to readRoomRatePlan, which invokes the
 * protected Parcel constructor, and newArray allocates a null-filled typed array.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomRatePlanCreator implements Parcelable.Creator<RoomRatePlan> {
		public RoomRatePlan readRoomRatePlan(Parcel in) {
			return new RoomRatePlan(in);
		}

		public RoomRatePlan[] newRoomRatePlanArray(int size) {
			return new RoomRatePlan[size];
		}

		@Override
		public RoomRatePlan createFromParcel(Parcel in) {
			return readRoomRatePlan(in);
		}

		@Override
		public RoomRatePlan[] newArray(int size) {
			return newRoomRatePlanArray(size);
		}
	}
