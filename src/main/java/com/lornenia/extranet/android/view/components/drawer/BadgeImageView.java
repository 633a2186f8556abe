/*
 * Shows a circular image with an optional badge. Each constructor builds a BadgeViewHelper with
 * this view as its host and RIGHT_TOP as the anchor. The show and hide calls are forwarded to that
 * helper, and onDraw paints the image and then the badge over it.
 */
package com.lornenia.extranet.android.view.components.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lornenia.extranet.android.view.components.image.CircularImageView;

/**
 * A circular ImageView that displays a badge or counter on its upper right corner.
 */
public class BadgeImageView extends CircularImageView implements BadgeHost {
    private final BadgeViewHelper badgeViewHelper;

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute set may override the RIGHT_TOP anchor through the BadgeView styleable.
        badgeViewHelper = new BadgeViewHelper(this, context, attrs,
                BadgeViewHelper.Anchor.RIGHT_TOP);
    }

    public BadgeImageView(Context context) {
        super(context);
        badgeViewHelper = new BadgeViewHelper(this, context,
                BadgeViewHelper.Anchor.RIGHT_TOP);
    }

    public void hideBadge() {
        badgeViewHelper.hideBadge();
    }

    public void showBadge(String badgeText) {
        badgeViewHelper.showBadge(badgeText);
    }

    public BadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw so the badge lies on top of the image.
        badgeViewHelper.drawIfVisible(canvas);
    }
}
