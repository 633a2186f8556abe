/*
 * Fills one room card of a price list: the room name, a block of amenity chips built from a rate
 * plan, and one tappable row per occupancy. The constructor looks up the fixed views once.
 * setRoomName and bindAmenities fill the top of the card. addOccupancyRow appends to the occupancy
 * container and clearOccupancy empties it, so a recycled holder should be cleared before rows are
 * added again. updateDividerHeight sizes the side divider from the measured heights of the name
 * and amenities, so it only gives a useful result once those views have been measured.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.price.MealsIncluded;
import com.lornenia.extranet.android.model.price.RoomPriceUIModel;
import com.lornenia.extranet.android.view.components.state.StateDivider;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomPriceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Slots for amenity chips, filled in list order. bindAmenities can add at most six entries
     * (three meals, refundable, prepayable, description), which matches the six ids here.
     */
    private static final int[] AMENITY_CONTAINER_IDS = new int[] {R.id.first_container, R.id.second_container, R.id.third_container, R.id.fourth_container, R.id.fifth_container, R.id.sixth_container};

    private final Context context;

    private final CustomTextView roomName;
    private final StateDivider divider;
    private final LinearLayout occupancyContainer;
    private final AmenitiesCustomLayout amenitiesContainer;

    public RoomPriceViewHolder(View itemView) {
        super(itemView);

        this.roomName = (CustomTextView) itemView.findViewById(R.id.price_room_name);
        this.occupancyContainer = (LinearLayout) itemView.findViewById(R.id.price_occupancy_container);
        // Inflation, resources and new ImageViews in this holder all use this application context
        // rather than the item view's context.
        this.context = ExtranetApplication.instance.getApplicationContext();
        this.divider = (StateDivider) itemView.findViewById(R.id.price_card_state_divider);
        this.amenitiesContainer = (AmenitiesCustomLayout) itemView.findViewById(R.id.amenities_main_container);
    }

    /**
     * Inflates one occupancy row and appends it to occupancyContainer. Earlier rows stay, so
     * callers run clearOccupancy first when rebinding. The listener is set on the whole row,
     * animate fades in each guest icon, and setCornerRadius rounds the divider's bottom-left
     * corner by 2dp.
     */
    public void addOccupancyRow(int occupancy, View.OnClickListener listener, boolean animate, boolean setCornerRadius, int primaryColor) {
        View row = LayoutInflater.from(context).inflate(R.layout.list_item_room_price_occupancy, occupancyContainer, false);
        StateDivider roomDivider = (StateDivider) row.findViewById(R.id.price_card_state_divider_occupancy);

        // The divider color is primaryColor at 54% of its own alpha. An opaque color with alpha
        // 255 becomes round(137.7) = 138, with red, green and blue unchanged.
        int cornerDividerColor = Color.argb(Math.round(Color.alpha(primaryColor) * 0.54f), Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
        roomDivider.setStateColor(cornerDividerColor);

        if(setCornerRadius) {
            roomDivider.setBottomLeftCornerRadius(ViewUtils.dpToPx(2.0f, context.getResources()));
        }

        LinearLayout occupancyIcon = (LinearLayout) row.findViewById(R.id.list_price_occupancy_icon_container);
        CustomTextView occupancyTitle = (CustomTextView) row.findViewById(R.id.list_price_occupancy_title);
        ImageView occupancyArrow = (ImageView) row.findViewById(R.id.list_price_occupancy_icon_arrow);
        occupancyArrow.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.ic_chevron_right, R.color.black26));
        // More than twelve guests get only a text label (last argument true). Twelve or fewer get
        // the short label plus one person icon per guest.
        if(occupancy > 12) {
            occupancyTitle.setText(ViewUtils.getOccupancyLabel(context, occupancy, true));
        } else {
            occupancyTitle.setText(ViewUtils.getOccupancyLabel(context, occupancy, false));

            // Empties the icon container first so it ends up holding exactly occupancy icons.
            occupancyIcon.removeAllViews();

            for(int i = 0; i < occupancy; i++) {
                ImageView occupancyImage = new ImageView(context);
                occupancyImage.setPadding(ViewUtils.dpToPx(2.0f, context.getResources()), 0,
                        ViewUtils.dpToPx(2.0f, context.getResources()), 0);
                occupancyImage.setImageDrawable(ViewUtils.getTintedDrawable(context, R.drawable.ic_occupancy_1, R.color.black26));
                occupancyIcon.addView(occupancyImage);

                if(animate) {
                    // Starts are staggered: guest i waits 150 * (i + 2), so three guests use 300,
                    // 450 and 600.
                    ViewUtils.animateInWithDelay(occupancyImage, 150 * (i + 2));
                }
            }
        }

        row.setOnClickListener(listener);

        occupancyContainer.addView(row);
    }

    /**
     * Collects (label, icon) pairs from the plan in a fixed order, then rebuilds the amenities
     * area from scratch; with no pairs the area is set GONE. A Boolean flag counts only when it is
     * exactly TRUE, so null means absent.
     */
    public void bindAmenities(RoomPriceUIModel.RoomPlanUiModel planUiModel, boolean fadeIn) {
        List<Pair<Integer, Integer>> amenityTexts = new ArrayList<>();

        MealsIncluded mealsIncluded = planUiModel.getMealsIncluded();

        if(mealsIncluded != null) {
            if (Boolean.TRUE.equals(mealsIncluded.getBreakfast())) {
                amenityTexts.add(Pair.create(R.string.price_amenity_breakfast, R.drawable.ic_local_cafe));
            }

            if (Boolean.TRUE.equals(mealsIncluded.getLunch())) {
                amenityTexts.add(Pair.create(R.string.price_amenity_lunch, R.drawable.ic_lunch));
            }

            if (Boolean.TRUE.equals(mealsIncluded.getDinner())) {
                amenityTexts.add(Pair.create(R.string.price_amenity_dinner, R.drawable.ic_local_restaurant));
            }
        }

        if (Boolean.TRUE.equals(planUiModel.getRefundable())) {
            // A refundable plan adds the resident rate label with the home icon.
            amenityTexts.add(Pair.create(R.string.price_amenity_resident_rate, R.drawable.ic_home));
        }

        if (Boolean.TRUE.equals(planUiModel.getPrepayable())) {
            // A prepayable plan adds the corporate rate label with the business icon.
            amenityTexts.add(Pair.create(R.string.price_amenity_corporate_rate, R.drawable.ic_business));
        }

        if(planUiModel.getDescription() != null) {
            // Any non-null description adds one entry. FREE_CANCELLATION and NO_CANCELLATION pick
            // their own labels, and every other value uses the custom cancellation label. The icon
            // is the same for all three.
            amenityTexts.add(Pair.create(planUiModel.getDescription().equals("FREE_CANCELLATION") ?
                    R.string.price_amenity_free_cancellation :
                    planUiModel.getDescription().equals("NO_CANCELLATION") ?
                            R.string.price_amenity_no_cancellation :
                            R.string.price_amenity_custom_cancellation, R.drawable.ic_backspace));
        }

        // Removes the previous binding's chips so a recycled holder does not show stale amenities.
        amenitiesContainer.removeAllViews();

        if(!amenityTexts.isEmpty()) {
            amenitiesContainer.setVisibility(View.VISIBLE);

            View mainAmenitiesView = LayoutInflater.from(context).inflate(R.layout.list_item_room_price_amenities_container, amenitiesContainer, false);

            for(int i = 0; i < amenityTexts.size(); i++) {
                Pair<Integer, Integer> amenityText = amenityTexts.get(i);
                // Entry i goes into the i-th slot id; for example, the fourth amenity lands in
                // fourth_container.
                LinearLayout amenityContainer = (LinearLayout) mainAmenitiesView.findViewById(AMENITY_CONTAINER_IDS[i]);
                View amenityView = LayoutInflater.from(context).inflate(R.layout.list_item_room_price_amenities, amenityContainer, false);
                CustomTextView amenityLabel = (CustomTextView) amenityView.findViewById(R.id.item_label);

                amenityLabel.setText(amenityText.first);

                ImageView image = (ImageView) amenityView.findViewById(R.id.item_image);
                image.setImageDrawable(ViewUtils.getTintedDrawable(context, amenityText.second, R.color.black26));

                amenityContainer.addView(amenityView);

                if(fadeIn) {
                    // The slot container is faded in rather than the chip, with delay 150 * (i +
                    // 1): 150, 300 and 450 for the first three.
                    ViewUtils.animateInWithDelay(amenityContainer, 150 * (i + 1));
                }
            }

            // The second-line container is made visible only when a fourth entry exists. With
            // three or fewer entries it keeps the visibility the layout gives it.
            if(amenityTexts.size() > 3) {
                View secondLine = mainAmenitiesView.findViewById(R.id.second_line_amenities_container);
                secondLine.setVisibility(View.VISIBLE);
            }

            amenitiesContainer.addView(mainAmenitiesView);
        } else {
            amenitiesContainer.setVisibility(View.GONE);
        }
    }

    public void setRoomName(String roomNameText) {
        this.roomName.setText(roomNameText);
    }

    /**
     * Sets the divider color and stretches the divider to the roomName height plus the amenities
     * height, e.g. 48 + 96 = 144 px. getMeasuredHeight is 0 before a view is measured, so calling
     * this before layout gives a zero or partial height.
     */
    public void updateDividerHeight(int color) {
        divider.setStateColor(color);
        divider.getLayoutParams().height = roomName.getMeasuredHeight() + amenitiesContainer.getMeasuredHeight();
        divider.requestLayout();
    }

    /**
     * Removes every occupancy row that addOccupancyRow appended.
     */
    public void clearOccupancy() {
        this.occupancyContainer.removeAllViews();
    }
}
