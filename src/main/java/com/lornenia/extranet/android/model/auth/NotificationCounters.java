/*
 * Holds two counts, pending reservations and unread reviews, which Gson reads and parcels carry.
 * Each setter stores its value, then has the application component save hotels and posts
 * ComponentRefreshTask to the main looper so the drawer refresh runs on the UI thread whatever
 * thread called the setter.
 */
package com.lornenia.extranet.android.model.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.ExtranetApplication;

public class NotificationCounters implements Parcelable {

    @Expose
    @SerializedName("pending_reservations")
    int mReservationsCounter;
    @Expose
    @SerializedName("unread_reviews")
    int mReviewsCounter;

    public NotificationCounters() {
    }

    /**
     * Reads reservations then reviews, in the order writeToParcel writes them. Like Gson, this
     * path sets fields directly and so triggers no badge refresh.
     */
    protected NotificationCounters(Parcel in) {
        mReservationsCounter = in.readInt();
        mReviewsCounter = in.readInt();
    }

    // Updates the app component and refreshes the badges on the main thread.
    private static void refreshBadges() {
        // Runs on the caller's thread, before the refresh task is queued.
        ExtranetApplication.instance.getComponent().saveMyHotels();
        // Creates a new Handler bound to the main looper on each call, so a setter called from a
        // background thread still refreshes the drawer on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ComponentRefreshTask());
    }

    public int getReservationsCounter() {
        return mReservationsCounter;
    }

    public void setReservationsCounter(int reservationsCounter) {
        this.mReservationsCounter = reservationsCounter;
        refreshBadges();
    }

    public int getReviewsCounter() {
        return mReviewsCounter;
    }

    public void setReviewsCounter(int reviewsCounter) {
        this.mReviewsCounter = reviewsCounter;
        refreshBadges();
    }

    /**
     * Sum of both counters; for example, 3 reservations and 2 reviews give 5. The int addition
     * wraps on overflow.
     */
    public int getTotalCounter() {
        return getReservationsCounter() + getReviewsCounter();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mReservationsCounter);
        dest.writeInt(mReviewsCounter);
    }

    public static final Creator<NotificationCounters> CREATOR = new NotificationCountersCreator();
}
