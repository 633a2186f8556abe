/*
 * Moves the month pager one page per arrow click, animating the change: direction 1 steps back one
 * month and any other direction steps forward. MonthPagerFragment attaches it only to enabled
 * arrows.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.support.v4.view.ViewPager;
import android.view.View;

class ArrowClickListener implements View.OnClickListener {
    final MonthPagerFragment owner;
    final int direction;

    ArrowClickListener(MonthPagerFragment owner, int direction) {
        this.owner = owner;
        this.direction = direction;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = owner.pager;
        int currentItem = owner.pager.getCurrentItem();
        pager.setCurrentItem(currentItem + (direction == 1 ? -1 : 1),
                true);
    }
}
