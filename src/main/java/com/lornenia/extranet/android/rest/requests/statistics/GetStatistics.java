/*
 * Builds a statistics query for one hotel. It reads the hotel id and a parcelled StatisticsModel
 * from the request params and passes both to the service's getStatistics. StatisticsModel is the
 * query body and travels through the params bundle as a Parcelable.
 */
package com.lornenia.extranet.android.rest.requests.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.rest.core.BaseRequest;

import java.util.List;

public class GetStatistics extends BaseRequest {

	@Override
	public int getMaxAge() {
		return -1;
	}

	@Override
	public rx.Observable createObservable() {
		// The default of null means a missing key yields a null hotel id rather than an exception.
		String hotelId = params.getString("bundle_hotel_id", null);
		StatisticsModel statisticsModel = params.getParcelable("bundle_statistics_model");
		return service.getStatistics(hotelId, statisticsModel);
	}

	/**
	 * The fields are marked for Gson under snake_case JSON names, and the setters fill them before
	 * the model is put into params.
	 */
	public static class StatisticsModel implements Parcelable {

		@Expose
		@SerializedName(value = "start_date")
		String startDate;

		@Expose
		@SerializedName(value = "end_date")
		String endDate;

		@Expose
		@SerializedName(value = "metrics")
		List<String> metrics;

		@Expose
		@SerializedName(value = "scale")
		String scale;

		/**
		 * Must read the fields in the same order writeToParcel writes them (start date, end date,
		 * metrics, scale), or the values land in the wrong fields.
		 */
		protected StatisticsModel(Parcel in) {
			startDate = in.readString();
			endDate = in.readString();
			metrics = in.createStringArrayList();
			scale = in.readString();
		}

		public StatisticsModel() {
		}

		public static final Creator<StatisticsModel> CREATOR = new StatisticsModelCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(startDate);
			dest.writeString(endDate);
			dest.writeStringList(metrics);
			dest.writeString(scale);
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setMetrics(List<String> metrics) {
			this.metrics = metrics;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setScale(String scale) {
			this.scale = scale;
		}
	}
}
