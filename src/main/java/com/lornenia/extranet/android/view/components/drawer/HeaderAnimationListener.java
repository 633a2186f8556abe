/*
 * Finishes a hotel switch started by the drawer header's photo animation. At the start it makes
 * both small photos unclickable and sets the title and subtitle from the session. At the end it
 * re-enables both photos, swaps the chosen hotel into session slot 0 and its image into the main
 * photo, refreshes the labels and navigates home.
 */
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
    /**
     * The tapped photo's drawable, captured by animateHotelSwitch before it put the main image
     * into that photo.
     */
    final Drawable chosenDrawable;

    HeaderAnimationListener(HeaderItem.HeaderViewHolder holder,
                                   SessionPreferences session, int hotelIndex,
                                   MainActivity activity, Drawable chosenDrawable) {
        this.holder = holder;
        this.session = session;
        this.hotelIndex = hotelIndex;
        this.activity = activity;
        this.chosenDrawable = chosenDrawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Cleared first so that taps during the animation do not start a second switch.
        holder.secondPhoto.setClickable(false);
        holder.thirdPhoto.setClickable(false);

        holder.titleView.setText(session.getCurrentHotel().getHotel().getName());
        holder.subtitleView.setText(session.getLoggedUser().getUser().getFullname());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.secondPhoto.setClickable(true);
        holder.thirdPhoto.setClickable(true);
        if (hotelIndex == 1) {
            // Swaps the session entries, then the drawables: the tapped slot took the old main image
            // when the animation started, so the main photo takes the chosen hotel's, as read
            // before that. The vacated slot's badge is hidden.
            session.swapHotels(1, 0);
            holder.secondPhoto.setImageDrawable(holder.mainPhoto.getDrawable());
            holder.secondPhoto.hideBadge();
            holder.mainPhoto.setImageDrawable(chosenDrawable);
        } else if (hotelIndex == 2) {
            session.swapHotels(2, 0);
            holder.thirdPhoto.setImageDrawable(holder.mainPhoto.getDrawable());
            holder.thirdPhoto.hideBadge();
            holder.mainPhoto.setImageDrawable(chosenDrawable);
        }

        // After a swap the chosen hotel sits at index 0; for any other index the title is read
        // from that index unchanged.
        holder.titleView.setText(session.getMyHotels().get(hotelIndex == 1 || hotelIndex == 2 ? 0 : hotelIndex).getHotel().getName());
        holder.subtitleView.setText(session.getLoggedUser().getUser().getFullname());
        // Navigation happens only once the animation has ended, after the session swap.
        DrawerHelper.navigateHome(activity);
    }
}
