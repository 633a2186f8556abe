package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.support.design.widget.TabLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.presenter.filter.ScreenName;

class TabSelectionListener implements TabLayout.a_2 {

    final CustomerExperienceFragment fragment;

    TabSelectionListener(CustomerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.c tab) {
        fragment.viewPager.setCurrentItem(tab.c());
        ExtranetApplication.instance.getComponent().setReviewsDetailScreenOpen(tab.c() == 1);
        switch (tab.c()) {
            case 0:
                if (fragment.overallReviewsReady) {
                    fragment.screenLoadTracked = false;
                    fragment.trackScreen(ScreenName.REVIEWS_OVERALL, 0L);
                }
                break;
            case 1:
                if (fragment.detailReviewsReady) {
                    fragment.screenLoadTracked = false;
                    fragment.trackScreen(ScreenName.REVIEWS_DETAIL, ReviewsDetailFragment.lastLoadTimeMillis);
                    ReviewsDetailFragment.lastLoadTimeMillis = 0L;
                }
                break;
        }
    }

    @Override
    public void b(TabLayout.c tab) {

    }

    @Override
    public void c(TabLayout.c tab) {

    }
}
