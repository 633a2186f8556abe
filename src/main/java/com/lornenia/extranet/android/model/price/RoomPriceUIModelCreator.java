/*
 * Rebuilds RoomPriceUIModel objects for its CREATOR field. createFromParcel passes the parcel to
 * readRoomPriceUIModel, which runs the model's Parcel constructor, and newArray returns a typed
 * array whose slots start as null.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomPriceUIModelCreator implements Parcelable.Creator<RoomPriceUIModel> {
        public RoomPriceUIModel readRoomPriceUIModel(Parcel in) {
            return new RoomPriceUIModel(in);
        }

        public RoomPriceUIModel[] newRoomPriceUIModelArray(int size) {
            return new RoomPriceUIModel[size];
        }

        @Override
        public RoomPriceUIModel createFromParcel(Parcel in) {
            return readRoomPriceUIModel(in);
        }

        @Override
        public RoomPriceUIModel[] newArray(int size) {
            return newRoomPriceUIModelArray(size);
        }
    }
