/*
 * Holds one server-reported error, a message and a location, filled by Gson from the JSON keys
 * message and location and carried across parcels. ExtranetError.formatErrors reads both through
 * the Lombok getters, which drop the underscore prefix.
 */
package com.lornenia.extranet.android.rest.exceptions.errors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(prefix = "_")
public class ExtranetErrorItem implements Parcelable {

	/**
	 * Error message
	 */
	@Expose
	@SerializedName(value = "message")
	String _message;

	/**
	 * Error location
	 */
	@Expose
	@SerializedName(value = "location")
	String _location;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes message before location; the parcel constructor must read them in that same order or
	 * the two values swap.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this._message);
		dest.writeString(this._location);
	}

	protected ExtranetErrorItem(Parcel in) {
		this._message = in.readString();
		this._location = in.readString();
	}

	/**
	 * CREATOR field that must be used to run Parcelable
	 */
	public static final Parcelable.Creator<ExtranetErrorItem> CREATOR = new ExtranetErrorItemCreator();

}
