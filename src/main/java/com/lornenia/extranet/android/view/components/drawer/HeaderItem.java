/*
 * Drawer header holding up to three hotel photos and the user's labels. HeaderViewHolder finds the
 * header's child views and loads hotel images with Glide: index 0 goes into the main photo, and
 * indexes 1 and 2 go into the badge photos with their counters. It also wires the two small photos
 * to click listeners. A tap runs animateHotelSwitch, which flies a temporary copy of the tapped
 * photo onto the main photo, and HeaderAnimationListener commits the session swap and navigation
 * when the animation ends.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.view.activities.MainActivity;
import com.lornenia.extranet.android.view.components.image.CircularImageView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;

import java.util.List;

public class HeaderItem extends DrawerItem {

    @Override
    protected int getLayoutId() {
        return R.layout.comp_drawer_header;
    }

    public static class HeaderViewHolder {

        public View itemView;

        public CircularImageView mainPhoto;

        public BadgeImageView secondPhoto;

        public BadgeImageView thirdPhoto;

        public CustomTextView titleView;

        public CustomTextView subtitleView;

        public ImageButton switcherButton;

        /**
         * Each lookup is cast to a concrete type, so the layout must declare these ids with
         * matching view classes.
         */
        public HeaderViewHolder(View view) {
            itemView = view;
            mainPhoto = (CircularImageView) itemView.findViewById(R.id.drawer_header_main_photo);
            secondPhoto = (BadgeImageView) itemView.findViewById(R.id.drawer_header_second_photo);
            thirdPhoto = (BadgeImageView) itemView.findViewById(R.id.drawer_header_third_photo);
            titleView = (CustomTextView) itemView.findViewById(R.id.drawer_header_title);
            subtitleView = (CustomTextView) itemView.findViewById(R.id.drawer_header_subtitle);
            switcherButton = (ImageButton) itemView.findViewById(R.id.drawer_content_switcher);
        }

        /**
         * The caller passes the tapped photo and its session index, 1 or 2, which the end listener
         * uses for the swap.
         */
        final void animateHotelSwitch(final MainActivity activity, BadgeImageView front, final int selected) {
            final SessionPreferences sessionPrefs = ExtranetApplication.instance.getComponent();

            // A temporary copy is animated so that the real photo can stay in place.
            final BadgeImageView frontClone = new BadgeImageView(activity);

            Rect fromRect = new Rect();
            Rect toRect = new Rect();
            Point startPoint = new Point();

            front.getGlobalVisibleRect(fromRect, startPoint);
            frontClone.setImageDrawable(front.getDrawable());
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(front.getWidth(), front.getHeight());
            // The copy is placed by margins at the tapped photo's global visible top-left, inside
            // the main photo's RelativeLayout parent.
            params.setMargins(startPoint.x, startPoint.y, 0, 0);
            ((RelativeLayout) mainPhoto.getParent()).addView(frontClone, params);
            // Swapped before the animation starts: the tapped slot now shows the outgoing main
            // image and grows from zero scale, while the copy carries the chosen image.
            front.setImageDrawable(mainPhoto.getDrawable());
            front.hideBadge();

            mainPhoto.getGlobalVisibleRect(toRect);

            // This simplifies to the main photo's bottom minus the tapped photo's bottom, and half
            // of it shifts the target. Example: bottoms at 300 and 260 give 40, so centeredY is
            // 20.
            int height = toRect.bottom - toRect.top - (fromRect.bottom - toRect.top);
            int centeredY = height / 2;

            toRect.offset(centeredY, centeredY);
            fromRect.offset(0, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            // All seven animators run together: the copy moves and scales to 1.6x, the main photo
            // fades out, and the tapped slot scales in from zero.
            animatorSet.play(ObjectAnimator.ofFloat(frontClone, View.X, fromRect.left, toRect.left))
                    .with(ObjectAnimator.ofFloat(frontClone, View.Y, front.getTop(),
                            mainPhoto.getTop() + centeredY))
                    .with(ObjectAnimator.ofFloat(frontClone, View.SCALE_X, 1.0f, 1.6f))
                    .with(ObjectAnimator.ofFloat(frontClone, View.SCALE_Y, 1.0f, 1.6f))
                    .with(ObjectAnimator.ofFloat(mainPhoto, View.ALPHA, 1.0f, 0f))
                    .with(ObjectAnimator.ofFloat(front, View.SCALE_X, 0f, 1.0f))
                    .with(ObjectAnimator.ofFloat(front, View.SCALE_Y, 0f, 1.0f));

            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // The chosen drawable is read from the copy, since the tapped photo no longer holds
            // it.
            animatorSet.addListener(new HeaderAnimationListener(this, sessionPrefs, selected, activity,
                    frontClone.getDrawable()));
            // Removes the copy and restores the main photo's alpha, which the fade left at 0.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((RelativeLayout) mainPhoto.getParent()).removeView(frontClone);
                    mainPhoto.setAlpha(1.0f);
                }
            });
            animatorSet.start();
        }

        public void bindHotels(Context context, List<MyHotel> hotels) {
            // Only the first three hotels are shown, and a shorter list leaves the remaining
            // photos untouched. Each image shows the hotel's letter drawable until it loads and is
            // cached on disk with DiskCacheStrategy.ALL.
            for (int i = 0; i < hotels.size(); i++) {
                if (i == 0) {
                    Glide.with(context).load(hotels.get(i).getHotel().getFirstImageUrl())
                            .dontAnimate().placeholder(hotels.get(i).getLetterDrawable()).centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(mainPhoto);
                }
                if (i == 1) {
                    Glide.with(context).load(hotels.get(i).getHotel().getFirstImageUrl())
                            .dontAnimate().placeholder(hotels.get(i).getLetterDrawable()).centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(secondPhoto);
                    // Badge counts are set only on the two small photos, not on the main one.
                    DrawerHelper.setBadgeCount(secondPhoto, hotels.get(i).getCounters().getTotalCounter());
                }
                if (i == 2) {
                    Glide.with(context).load(hotels.get(i).getHotel().getFirstImageUrl())
                            .dontAnimate().placeholder(hotels.get(i).getLetterDrawable()).centerCrop()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(thirdPhoto);
                    DrawerHelper.setBadgeCount(thirdPhoto, hotels.get(i).getCounters().getTotalCounter());
                }
            }
        }

        public void setSwitcherClickListener(View.OnClickListener listener) {
            switcherButton.setOnClickListener(listener);

            // The title's parent container gets the same listener, so tapping the labels acts like
            // the switcher button.
            View parent = (View) titleView.getParent();
            parent.setOnClickListener(listener);
        }

        /**
         * INVISIBLE keeps the photo's layout space; a new click listener is set on every call,
         * even when the photo is hidden.
         */
        public void setSecondPhotoVisible(final MainActivity activity, boolean visible) {
            secondPhoto.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            secondPhoto.setOnClickListener(new SecondPhotoClickListener(this, activity));
        }

        public void setThirdPhotoVisible(final MainActivity activity, boolean visible) {
            thirdPhoto.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            thirdPhoto.setOnClickListener(new ThirdPhotoClickListener(this, activity));
        }
    }
}
