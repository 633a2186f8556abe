/*
 * Keeps the pager on the selected tab and tells the application component whether the detail tab
 * (position 1) is showing. It reports a screen view for a tab only once the fragment has created
 * that tab's page.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.support.design.widget.TabLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.presenter.filter.ScreenName;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    final CustomerExperienceFragment fragment;

    TabSelectionListener(CustomerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition());
        ExtranetApplication.instance.getComponent().setReviewsDetailScreenOpen(tab.getPosition() == 1);
        switch (tab.getPosition()) {
            case 0:
                if (fragment.overallReviewsReady) {
                    fragment.screenLoadTracked = false;
                    // The overall tab reports with a load time of 0.
                    fragment.trackScreen(ScreenName.REVIEWS_OVERALL, 0L);
                }
                break;
            case 1:
                if (fragment.detailReviewsReady) {
                    fragment.screenLoadTracked = false;
                    // The detail tab reports ReviewsDetailFragment's last load time, then sets it
                    // to zero so a later selection does not report the same load again.
                    fragment.trackScreen(ScreenName.REVIEWS_DETAIL, ReviewsDetailFragment.lastLoadTimeMillis);
                    ReviewsDetailFragment.lastLoadTimeMillis = 0L;
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
