/*
 * Holds a hotel record that Gson maps from JSON field names and that is passed between Android
 * components as a Parcelable. Lookups by URI go from findRate through findRoom: each strips a path
 * prefix and parses the number that remains. It then scans mRooms, and after that the matching
 * room's rates, for an equal id, returning null when nothing matches. getFirstImageUrl walks the
 * nested Images lists with a check at each step and yields an empty string instead of null. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and HotelCreator
 * rebuilds instances through that constructor.
 */
package com.lornenia.extranet.android.model.hotels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornenia.extranet.android.model.hotels.policies.HotelPolicies;
import com.lornenia.extranet.android.model.hotels.reviews.ReviewsScore;
import com.lornenia.extranet.android.model.hotels.reviews.TripAdvisorRating;
import com.lornenia.extranet.android.model.hotels.rooms.Room;
import com.lornenia.extranet.android.model.hotels.rooms.RoomRate;

import java.util.List;

/**
 * Contains information for a hotel
 */
public class Hotel implements Parcelable {

    @Expose
    @SerializedName("uri")
    String mUri;

    @Expose
    @SerializedName("id")
    int mId;

    @Expose
    @SerializedName("supplier")
    String mSupplier;

    @Expose
    @SerializedName("name")
    String mName;

    @Expose
    @SerializedName("active")
    boolean mActive;

    @Expose
    @SerializedName("translated")
    boolean mTranslated;

    /**
     * Nested Parcelable written with writeParcelable, so a null location comes back as null after
     * a round trip.
     */
    @Expose
    @SerializedName("location")
    Location mLocation;

    @Expose
    @SerializedName("stars")
    float mStars;

    /**
     * Groups of images, each group holding its own list; getFirstImageUrl reads only the first
     * image of the first group.
     */
    @Expose
    @SerializedName("images")
    List<Images> mHotelImages;

    @Expose
    @SerializedName("description")
    String mHotelDescription;

    @Expose
    @SerializedName("properties")
    HotelProperties mHotelProperties;

    @Expose
    @SerializedName("num_rooms")
    int mNumRooms;

    @Expose
    @SerializedName("rooms")
    List<Room> mRooms;

    @Expose
    @SerializedName("languages")
    List<String> mLanguages;

    @Expose
    @SerializedName("facilities")
    List<HotelFacilities> mFacilities;

    @Expose
    @SerializedName("policies")
    HotelPolicies mHotelPolicies;

    @Expose
    @SerializedName("attributes")
    List<HotelAttributes> mHotelAttributes;

    @Expose
    @SerializedName("refund_rules")
    RefundRules mRefundRules;

    @Expose
    @SerializedName("payment_type")
    String mPaymentType;

    @Expose
    @SerializedName("pre_payment_discount")
    String mPrePaymentDiscount;

    @Expose
    @SerializedName("tripadvisor_rating")
    TripAdvisorRating mTripAdvisorRating;

    @Expose
    @SerializedName("hotel_reviews_score")
    ReviewsScore mReviewsScore;

    public int getId() {
        return mId;
    }

    /**
     * Expects a URI such as "/rooms/42": removing "/rooms/" leaves "42", which is compared with
     * each room's id. Any other leftover text makes Integer.valueOf throw NumberFormatException,
     * the first room with a matching id is returned, and null means no match.
     */
    public Room findRoom(String roomUri) {
        int roomId = Integer.valueOf(roomUri.replace("/rooms/", ""));
        for (Room room : mRooms) {
            if (room.getRoomId() == roomId) {
                return room;
            }
        }

        return null;
    }

    public RoomRate findRate(String roomUri, String rateUri) {
        Room room = findRoom(roomUri);
        // The rate id is parsed before the room is checked, so a malformed rate URI such as
        // "/rates/x" throws even when no room matched; "/rates/7" gives 7.
        int rateId = Integer.valueOf(rateUri.replace("/rates/", ""));

        // A null room means the room URI matched nothing, and the method returns null without
        // looking at any rates.
        if (room != null) {
            for (RoomRate rate : room.getRates()) {
                if (rate.getRateId() == rateId) {
                    return rate;
                }
            }
        }

        return null;
    }

    public String getName() {
        return mName;
    }

    public float getStars() {
        return mStars;
    }

    public List<Images> getImages() {
        return mHotelImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RefundRules getRefundRules() {
        return mRefundRules;
    }

    public ReviewsScore getReviewsScore() {
        return mReviewsScore;
    }

    /**
     * @return the first Image's url contained in mHotelImages
     */
    public String getFirstImageUrl() {
        // Each step of the path images[0].images[0] is checked for null or emptiness before it is
        // read. A hotel with no images, an empty first group or a null first entry therefore gives
        // "" rather than an exception, and callers test for an empty string, not null.
        return
                (
                        getImages() != null && !getImages().isEmpty() && getImages().get(0) != null &&
                                getImages().get(0).getImages() != null && !getImages().get(0).getImages().isEmpty() &&
                                getImages().get(0).getImages().get(0) != null
                ) ? getImages().get(0).getImages().get(0).getUrl() : "";
    }

    /**
     * Reads back the stream produced by writeToParcel; each read must match the type and position
     * of the corresponding write, or every later field is decoded from the wrong bytes.
     */
    protected Hotel(Parcel in) {
        this.mUri = in.readString();
        this.mId = in.readInt();
        this.mSupplier = in.readString();
        this.mName = in.readString();
        // Booleans travel as single bytes written as 1 or 0, and any non-zero byte reads back as
        // true.
        this.mActive = in.readByte() != 0;
        this.mTranslated = in.readByte() != 0;
        this.mLocation = in.readParcelable(Location.class.getClassLoader());
        this.mStars = in.readFloat();
        // createTypedArrayList returns null when writeTypedList was given a null list, so lists
        // absent from the JSON stay null after a round trip.
        this.mHotelImages = in.createTypedArrayList(Images.CREATOR);
        this.mHotelDescription = in.readString();
        this.mHotelProperties = in.readParcelable(HotelProperties.class.getClassLoader());
        this.mNumRooms = in.readInt();
        this.mRooms = in.createTypedArrayList(Room.CREATOR);
        this.mLanguages = in.createStringArrayList();
        this.mFacilities = in.createTypedArrayList(HotelFacilities.CREATOR);
        this.mHotelPolicies = in.readParcelable(HotelPolicies.class.getClassLoader());
        this.mHotelAttributes = in.createTypedArrayList(HotelAttributes.CREATOR);
        this.mRefundRules = in.readParcelable(RefundRules.class.getClassLoader());
        this.mPaymentType = in.readString();
        this.mPrePaymentDiscount = in.readString();
        this.mTripAdvisorRating = in.readParcelable(TripAdvisorRating.class.getClassLoader());
        this.mReviewsScore = in.readParcelable(ReviewsScore.class.getClassLoader());
    }

    /**
     * The order of writes here defines the parcel layout; a new field needs a matching read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUri);
        dest.writeInt(this.mId);
        dest.writeString(this.mSupplier);
        dest.writeString(this.mName);
        dest.writeByte(this.mActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mTranslated ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mLocation, 0);
        dest.writeFloat(this.mStars);
        dest.writeTypedList(this.mHotelImages);
        dest.writeString(this.mHotelDescription);
        dest.writeParcelable(this.mHotelProperties, 0);
        dest.writeInt(this.mNumRooms);
        dest.writeTypedList(this.mRooms);
        dest.writeStringList(this.mLanguages);
        dest.writeTypedList(this.mFacilities);
        dest.writeParcelable(this.mHotelPolicies, 0);
        dest.writeTypedList(this.mHotelAttributes);
        dest.writeParcelable(this.mRefundRules, 0);
        dest.writeString(this.mPaymentType);
        dest.writeString(this.mPrePaymentDiscount);
        dest.writeParcelable(this.mTripAdvisorRating, 0);
        dest.writeParcelable(this.mReviewsScore, 0);
    }

    /**
     * Delegates to the protected Parcel constructor, which HotelCreator can reach because it is in
     * the same package.
     */
    public static final Creator<Hotel> CREATOR = new HotelCreator();
}
