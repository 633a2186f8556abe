package com.lornenia.extranet.android.view.components.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;

class HeaderAnimationListener extends AnimatorListenerAdapter {

    final HeaderItem.HeaderViewHolder holder;
    final SessionPreferences session;
    final int hotelIndex;
    final MainActivity activity;

    HeaderAnimationListener(HeaderItem.HeaderViewHolder holder,
                                   SessionPreferences session, int hotelIndex,
                                   MainActivity activity) {
        this.holder = holder;
        this.session = session;
        this.hotelIndex = hotelIndex;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both small photos stop taking clicks so another switch cannot start mid-animation.
        holder.secondPhoto.setClickable(false);
        holder.thirdPhoto.setClickable(false);

        // Shows the current hotel, as read before the session swap that happens at the end.
        holder.titleView.setText(session.getCurrentHotel().getHotel().getName());
        holder.subtitleView.setText(session.getLoggedUser().getUser().getFullname());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.secondPhoto.setClickable(true);
        holder.thirdPhoto.setClickable(true);
        // Any index other than 1 or 2 skips the swap but still updates the titles and navigates
        // home.
        if (hotelIndex == 1) {
            // Swaps the session entries, then exchanges the drawables so the main photo shows the
            // chosen hotel. The vacated slot's badge is hidden.
            session.swapHotels(1, 0);
            Drawable drawable = holder.secondPhoto.getDrawable();
            holder.secondPhoto.setImageDrawable(holder.mainPhoto.getDrawable());
            holder.secondPhoto.hideBadge();
            holder.mainPhoto.setImageDrawable(drawable);
        } else if (hotelIndex == 2) {
            session.swapHotels(2, 0);
            Drawable drawable = holder.thirdPhoto.getDrawable();
            holder.thirdPhoto.setImageDrawable(holder.mainPhoto.getDrawable());
            holder.thirdPhoto.hideBadge();
            holder.mainPhoto.setImageDrawable(drawable);
        }

        holder.titleView.setText(session.getMyHotels().get(hotelIndex == 1 || hotelIndex == 2 ? 0 : hotelIndex).getHotel().getName());
        holder.subtitleView.setText(session.getLoggedUser().getUser().getFullname());
        // Every switch ends on the home screen.
        DrawerHelper.navigateHome(activity);
    }
}
