/*
 * Handles a tap on the third header photo through DebouncedClickListener's onDebouncedClick. With
 * a network connection it animates the switch for session index 2; otherwise it shows the network
 * error.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.view.View;

import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;

class ThirdPhotoClickListener extends DebouncedClickListener {

    final HeaderItem.HeaderViewHolder holder;
    final MainActivity activity;

    ThirdPhotoClickListener(HeaderItem.HeaderViewHolder holder, MainActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    protected void onDebouncedClick(View view) {

        if (NetworkUtils.isNetworkAvailable(holder.itemView.getContext())) {

            // Index 2 tells HeaderAnimationListener to swap session entries 2 and 0 when the
            // animation ends.
            holder.animateHotelSwitch(activity, holder.thirdPhoto, 2);

        } else {

            // Show no network error
            DrawerHelper.showNetworkError(activity);
        }
    }
}
