/*
 * Rebuilds RoomPlanUiModel objects from a Parcel for the nested class's CREATOR field.
 * createFromParcel hands the parcel to readRoomPlanUiModel, which calls the model's Parcel
 * constructor.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomPlanUiModelCreator implements Parcelable.Creator<RoomPriceUIModel.RoomPlanUiModel> {
        public RoomPriceUIModel.RoomPlanUiModel readRoomPlanUiModel(Parcel in) {
            return new RoomPriceUIModel.RoomPlanUiModel(in);
        }

        public RoomPriceUIModel.RoomPlanUiModel[] newRoomPlanUiModelArray(int size) {
            // Returns an array whose slots all start as null, for callers to fill.
            return new RoomPriceUIModel.RoomPlanUiModel[size];
        }

        @Override
        public RoomPriceUIModel.RoomPlanUiModel createFromParcel(Parcel in) {
            return readRoomPlanUiModel(in);
        }

        @Override
        public RoomPriceUIModel.RoomPlanUiModel[] newArray(int size) {
            return newRoomPlanUiModelArray(size);
        }
    }
