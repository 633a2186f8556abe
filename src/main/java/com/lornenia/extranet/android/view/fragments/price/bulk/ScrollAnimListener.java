package com.lornenia.extranet.android.view.fragments.price.bulk;

import android.support.v4.view.al;
import android.support.v4.view.br;
import android.view.View;

/**
 * Animation callbacks used around saving.
 */
class ScrollAnimListener implements br {

    final PriceBulkUpdateFragment fragment;


    ScrollAnimListener(final PriceBulkUpdateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(final View view) {
        fragment.progressWheel.spin();
        fragment.progressWheel.setVisibility(View.VISIBLE);
    }


    @Override
    public void b(final View view) {
        // The follow-up on contentContainer runs only when view, form and data are all ready.
        // Otherwise nothing further happens and no save starts.
        if(fragment.isViewReady() && fragment.isFormValid() && fragment.isDataReady()) {
            al.r(fragment.contentContainer).a(1000L).a(new ScrollAnimEndListener(this)).c();
        }
    }


    @Override
    public void c(final View view) {

    }

}
