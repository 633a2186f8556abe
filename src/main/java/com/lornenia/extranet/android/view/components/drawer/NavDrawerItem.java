/*
 * Drawer menu entry with an id, a title, a count and an extra count, inflated from the same item
 * layout as hotel entries. The fields are written to and read from a Parcel in one fixed order,
 * and CREATOR rebuilds instances through NavDrawerItemCreator. The nested holder finds the title,
 * counter and icon views.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;

public class NavDrawerItem extends DrawerItem implements Parcelable {

    // ID of the associated drawer item.
    private int itemId;
    private String title;
    private int count;

    private int extraCount;

    /**
     * Leaves every field at its Java default: id 0, a null title and both counts 0.
     */
    public NavDrawerItem() {
    }

    /**
     * The extra count is 0 when it is not given.
     */
    public NavDrawerItem(int itemId, String title, int count) {
        this.itemId = itemId;
        this.title = title;
        this.count = count;
        extraCount = 0;
    }

    public NavDrawerItem(int itemId, String title, int count, int extraCount) {
        this.itemId = itemId;
        this.title = title;
        this.count = count;
        this.extraCount = extraCount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comp_drawer_item;
    }

    /**
     * The order must match writeToParcel (id, title, count, extra count); a mismatch shifts the
     * later fields.
     */
    protected NavDrawerItem(Parcel in) {
        itemId = in.readInt();
        title = in.readString();
        count = in.readInt();
        extraCount = in.readInt();
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getExtraCount() {
        return extraCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeInt(extraCount);
    }

    /**
     * The platform looks up this public static field to unparcel the class.
     */
    public static final Parcelable.Creator<NavDrawerItem> CREATOR = new NavDrawerItemCreator();

    public static class NavDrawerItemViewHolder {
        public View itemView;

        public CustomTextView titleView;

        public TextView counterView;

        public ImageView iconView;

        /**
         * Uses the same ids as the hotel item's holder, since both items use the common drawer
         * item layout.
         */
        public NavDrawerItemViewHolder(View view) {
            itemView = view;
            titleView = (CustomTextView) itemView.findViewById(R.id.item_title);
            counterView = (TextView) itemView.findViewById(R.id.item_state_label_counter);
            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
