/*
 * Handles a tap on the second header photo. With a network connection it starts the switch
 * animation for session index 1; otherwise it only shows the network error.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.view.View;

import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;

class SecondPhotoClickListener implements View.OnClickListener {

    final HeaderItem.HeaderViewHolder holder;
    final MainActivity activity;

    SecondPhotoClickListener(HeaderItem.HeaderViewHolder holder, MainActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The check runs at tap time, using the header view's context.
        if (NetworkUtils.isNetworkAvailable(holder.itemView.getContext())) {

            holder.animateHotelSwitch(activity, holder.secondPhoto, 1);

        } else {

            // Show no network error
            DrawerHelper.showNetworkError(activity);
        }
    }
}
