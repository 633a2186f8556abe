/*
 * Drawer entry for a hotel, inflated from the common drawer item layout, carrying an id, a title,
 * a subtitle and a count. It is Parcelable: writeToParcel and the Parcel constructor handle the
 * fields in the same order, and CREATOR lets the platform rebuild instances. The nested view
 * holder finds the item's title, counter and icon views and can switch the item to a secondary,
 * smaller style.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class NavDrawerHotelItem extends DrawerItem implements Parcelable {

    /**
     * ID of the associated hotel.
     */
    private final int hotelId;

    private final String title;

    private final String subtitle;

    private int count;

    public NavDrawerHotelItem(int hotelId, String title, String subtitle, int count) {
        this.hotelId = hotelId;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comp_drawer_item;
    }

    /**
     * Reads in the exact order writeToParcel writes (id, title, subtitle, count); changing one
     * side without the other shifts every later field.
     */
    protected NavDrawerHotelItem(Parcel in) {
        this.hotelId = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.count = in.readInt();
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hotelId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(count);
    }

    /**
     * The platform looks up this public static field to unparcel the class.
     */
    public static final Parcelable.Creator<NavDrawerHotelItem> CREATOR = new HotelItemCreator();

    public static class NavDrawerHotelItemViewHolder {
        public View itemView;

        public CustomTextView titleView;

        public TextView counterView;

        public ImageView iconView;

        public NavDrawerHotelItemViewHolder(View view) {
            itemView = view;
            titleView = (CustomTextView) itemView.findViewById(R.id.item_title);
            counterView = (TextView) itemView.findViewById(R.id.item_state_label_counter);
            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Applies the secondary item height and the secondary icon size to this item.
         */
        public void applySecondaryStyle(Context context) {
            // The minimum height and the icon size come from dimension resources, and the icon is
            // made square from the height value. The cast requires the icon's parent in the layout
            // to be a RelativeLayout.
            itemView.setMinimumHeight(context.getResources().getDimensionPixelSize(
                    R.dimen.navdrawer_item_secondary_height));
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) iconView.getLayoutParams();

            layoutParams.height = context.getResources().getDimensionPixelSize(
                    R.dimen.navdrawer_header_secondary_img_size);
            layoutParams.width = layoutParams.height;
            iconView.setLayoutParams(layoutParams);
        }

    }
}
