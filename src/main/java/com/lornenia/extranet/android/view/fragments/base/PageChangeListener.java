package com.lornenia.extranet.android.view.fragments.base;

import android.support.v4.view.ViewPager;

/**
 * Only b(int) acts: it refreshes the arrows and title for the given position. The other two
 * callbacks do nothing.
 */
class PageChangeListener implements ViewPager.f {
    final MonthPagerFragment fragment;

    PageChangeListener(MonthPagerFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
        fragment.updateArrowsAndTitle(position);
    }

    @Override
    public void a(int state) {
    }
}
