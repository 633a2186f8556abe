/*
 * Holds one room type's pricing view data (its code, title, availability and list of rate plans)
 * and carries it across Android Parcels. Each level writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order. Each RoomPlanUiModel in the list is
 * parcelled through its own CREATOR. Instances are filled through setters after the no-argument
 * constructor, and the HeaderItem contract marks every instance as a non-header row.
 */
package com.lornenia.extranet.android.model.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

import java.util.List;

public class RoomPriceUIModel implements Parcelable, HeaderItem {

    /**
     * Parcel readers such as createTypedArrayList use this to rebuild instances, and it routes to
     * the protected Parcel constructor.
     */
    public static final Creator<RoomPriceUIModel> CREATOR = new RoomPriceUIModelCreator();
    private String code;
    private String title;
    private List<RoomPlanUiModel> roomPlans;
    private boolean available;

    /**
     * Leaves every field at its default until setters run: null strings and list, and available
     * false.
     */
    public RoomPriceUIModel() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them: code, title, the plan list, then
     * availability. Changing one side without the other misaligns every later read.
     */
    protected RoomPriceUIModel(Parcel in) {
        code = in.readString();
        title = in.readString();
        // Each element is rebuilt by RoomPlanUiModel.CREATOR, so the nested class's own write and
        // read order must match as well.
        roomPlans = in.createTypedArrayList(RoomPlanUiModel.CREATOR);
        // A single byte carries the boolean, and any non-zero value reads as true.
        available = in.readByte() != 0;
    }

    public void setTitle(String roomTypeName) {
        this.title = roomTypeName;
    }

    public void setRoomPlans(List<RoomPlanUiModel> roomPlans) {
        this.roomPlans = roomPlans;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean isHeader() {
        // Always false, so list code using HeaderItem treats each room price as an ordinary row.
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String roomTypeCode) {
        this.code = roomTypeCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    public List<RoomPlanUiModel> getRoomPlans() {
        // Returns the stored list itself, so a caller that changes it changes this model.
        return roomPlans;
    }

    /**
     * Writes code, title, the typed plan list and then availability. A null list is written as a
     * null marker and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeTypedList(roomPlans);
        dest.writeByte((byte) (available ? 1 : 0));
    }

    /**
     * One rate plan within a room type, parcelled field by field in the order its constructor
     * reads them: code, name, meals, the two flags, description, rates, quantity.
     */
    public static class RoomPlanUiModel implements Parcelable {
        public static final Creator<RoomPlanUiModel> CREATOR = new RoomPlanUiModelCreator();
        private String code;
        private String name;
        private MealsIncluded mealsIncluded;
        private Boolean refundable;
        private Boolean prepayable;
        private String description;
        private List<Rate> rates;
        private int quantity;

        public RoomPlanUiModel() {

        }

        protected RoomPlanUiModel(Parcel in) {
            code = in.readString();
            name = in.readString();
            // The Parcel stores the concrete class name with the value, and this class loader
            // resolves it; a null value is written as a null marker and comes back as null.
            mealsIncluded = (MealsIncluded) in.readParcelable(RatePlan.class.getClassLoader());
            // The flags travel as bytes, so a null Boolean written as 0 is read back as false;
            // after a round trip neither flag is null.
            refundable = in.readByte() != 0;
            prepayable = in.readByte() != 0;
            description = in.readString();
            // Each Rate is rebuilt through Rate.CREATOR, and a list written as null comes back as
            // null.
            rates = in.createTypedArrayList(Rate.CREATOR);
            quantity = in.readInt();
        }

        public String getName() {
            return name;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setMealsIncluded(MealsIncluded mealsIncluded) {
            this.mealsIncluded = mealsIncluded;
        }

        public void setRefundable(Boolean refundable) {
            this.refundable = refundable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRates(List<Rate> rates) {
            this.rates = rates;
        }

        public MealsIncluded getMealsIncluded() {
            return mealsIncluded;
        }

        public void setPrepayable(Boolean prepayable) {
            this.prepayable = prepayable;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Boolean getRefundable() {
            return refundable;
        }

        public void setCode(String ratePlanCode) {
            this.code = ratePlanCode;
        }

        public Boolean getPrepayable() {
            return prepayable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDescription() {
            return description;
        }

        public List<Rate> getRates() {
            return rates;
        }

        public String getCode() {
            return code;
        }

        public int getQuantity() {
            return quantity;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
            dest.writeParcelable(mealsIncluded, 0);
            // Boolean.TRUE.equals avoids unboxing a null flag and writes it as 0, the same byte as
            // false.
            dest.writeByte((byte) (Boolean.TRUE.equals(refundable) ? 1 : 0));
            dest.writeByte((byte) (Boolean.TRUE.equals(prepayable) ? 1 : 0));
            dest.writeString(description);
            dest.writeTypedList(rates);
            dest.writeInt(quantity);
        }
    }
}
