package com.lornenia.extranet.android.view.fragments.base;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected acts: it refreshes the arrows and title for the given position. The other two
 * callbacks do nothing.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MonthPagerFragment fragment;

    PageChangeListener(MonthPagerFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateArrowsAndTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
