package com.lornenia.extranet.android.rest.exceptions.errors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Class that parses a server error response
 * including all it's current errors
 */
@Getter
@Accessors(prefix = "_")
public class ExtranetError implements Parcelable {

	/**
	 * Simple description of the error
	 */
	@Expose
	@SerializedName(value = "message")
	String _message;

	/**
	 * The error code
	 */
	@Expose
	@SerializedName(value = "code")
	String _code;

	/**
	 * List that describes the list of errors
	 * sent by server
	 */
	@Expose
	@SerializedName(value = "errors")
	List<ExtranetErrorItem> _errors;

	/**
	 * Format the errors separed with returns and descriptions
	 */
	public	static	String	formatErrors(List<ExtranetErrorItem> errors) {
		// errors must not be null. Each item adds a location label, the location, " || ", an error
		// label and the message, then a blank line; an empty list returns "".
		StringBuilder builder = new StringBuilder("");
		for (ExtranetErrorItem error : errors) {
			builder.append(ExtranetApplication.instance.getString(R.string.error_request_location_label)).append(error.getLocation()).append(" || ");
			builder.append(ExtranetApplication.instance.getString(R.string.error_request_error_label)).append(error.getMessage());
			builder.append("\n\n");
		}
		return (builder.toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this._message);
		dest.writeString(this._code);
		// A null list is written as an empty array, so it reads back as an empty list.
		dest.writeParcelableArray(this._errors != null ? this._errors
				.toArray(new ExtranetErrorItem[this._errors.size()]) : new ExtranetErrorItem[0], flags);
	}

	/**
	 * Reads in write order: message, code, then the item array. Afterwards _errors is never null.
	 */
	protected ExtranetError(Parcel in) {
		this._message = in.readString();
		this._code = in.readString();
		this._errors = new ArrayList<ExtranetErrorItem>();

		Parcelable[] parcelables = in.readParcelableArray(ExtranetErrorItem.class.getClassLoader());
		this._errors = new ArrayList<ExtranetErrorItem>();

		if (parcelables != null) {
			for (Parcelable parcelable : parcelables) {
				this._errors.add((ExtranetErrorItem) parcelable);
			}
		}

	}

	/**
	 * CREATOR field that must be used to run Parcelable
	 */
	public static final Parcelable.Creator<ExtranetError> CREATOR = new ExtranetErrorCreator();

}
