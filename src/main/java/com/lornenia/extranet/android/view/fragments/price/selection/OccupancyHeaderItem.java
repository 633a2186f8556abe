/*
 * A list entry that the room price adapter shows as a section header. The fragment sets its title
 * to each month's code, and isHeader always reports true.
 */
package com.lornenia.extranet.android.view.fragments.price.selection;

import com.lornenia.extranet.android.view.components.recycler.HeaderItem;

public class OccupancyHeaderItem implements HeaderItem {

    String title;

    public OccupancyHeaderItem(String title) {
        setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public String getTitle() {
        return title;
    }
}
