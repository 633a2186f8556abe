/*
 * Binds one hotel review to a RecyclerView row. The constructor looks up the child views once, and
 * each bind method fills or hides one part of the row: the score and smiley, the unread marker and
 * background, the quoted title, the guest details line, and the like and dislike comments. Callers
 * choose which binds to run. bindLikeComment hides the dislike row while bindLikeCommentWithIcon
 * leaves it alone, so when both comments are shown, bindDislikeComment must run after
 * bindLikeComment. TravellerType turns the review's traveller-type key into a display label for
 * the details line.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.reviews.HotelReview;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.textview.ScoreTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

public class HotelReviewViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout container;

    private final CustomTextView title;
    private final CustomTextView details;
    private final CustomTextView likeComment;
    private final CustomTextView dislikeComment;

    private final ImageView likeIcon;
    private final ImageView smileIcon;
    private final ImageView unreadIcon;
    private final View unreadBlankSpace;

    private final ScoreTextView scoreView;

    public HotelReviewViewHolder(View view) {
        super(view);
        container = (LinearLayout) view.findViewById(R.id.container);
        title = (CustomTextView) view.findViewById(R.id.review_title);
        scoreView = (ScoreTextView) view.findViewById(R.id.review_score_value);
        smileIcon = (ImageView) view.findViewById(R.id.review_score_smile);
        unreadIcon = (ImageView) view.findViewById(R.id.review_unread_icon);
        unreadBlankSpace = view.findViewById(R.id.review_unread_blank_space);
        details = (CustomTextView) view.findViewById(R.id.review_details);
        likeIcon = (ImageView) view.findViewById(R.id.review_like_icon);
        likeComment = (CustomTextView) view.findViewById(R.id.review_like_comment);
        dislikeComment = (CustomTextView) view.findViewById(R.id.review_dislike_comment);
    }

    /**
     * Shows the score on a 10-point scale and picks the smiley background from the same score.
     */
    public void bindScore(double reviewScore) {
        scoreView.setScore(reviewScore, 10.0);
        ViewUtils.setBackgroundCompat(smileIcon, ExtranetApplication.instance.getResources().
                getDrawable(ViewUtils.getSmileyIconRes(reviewScore, false)));
    }

    /**
     * Both branches set the icon, the spacer and the background, because a recycled row may still
     * show the other state. Read rows hide the bookmark and use greyOne; unread rows show a
     * bookmark tinted redTwo on white100.
     */
    public void bindUnreadState(Context context, boolean isRead) {
        if (isRead) {
            unreadIcon.setVisibility(View.GONE);
            unreadBlankSpace.setVisibility(View.GONE);
            container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.greyOne));
        } else {
            unreadIcon.setVisibility(View.VISIBLE);
            unreadBlankSpace.setVisibility(View.VISIBLE);

            ViewUtils.setBackgroundCompat(unreadIcon, ViewUtils.getTintedDrawable(context,
                    R.drawable.ic_bookmark, R.color.redTwo));
            container.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white100));
        }
    }

    /**
     * Prefers the review title and falls back to the score label, wrapping the result in double
     * quotes, so Great stay becomes "Great stay". When neither is present the title is cleared, so
     * a recycled row drops its old text.
     */
    public void bindReviewTitle(HotelReview review) {
        String scoreText = null;
        if (review.getTitle() != null && !review.getTitle().isEmpty()) {
            scoreText = review.getTitle();
        } else if (review.getReviewScoreLabel() != null && !review.getReviewScoreLabel().isEmpty()) {
            scoreText = review.getReviewScoreLabel();
        }

        if (scoreText != null && !scoreText.isEmpty()) {
            String commentLabel = "\"" + scoreText + "\"";
            title.setText(commentLabel);
        } else {
            title.setText("");
        }
    }

    /**
     * Shows the like comment without its icon and always hides the dislike row; a null or empty
     * comment hides the like row.
     */
    public void bindLikeComment(String likeCommentTxt) {
        if (likeCommentTxt != null && !TextUtils.isEmpty(likeCommentTxt)) {
            ((ViewGroup) likeComment.getParent()).setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.GONE);
            likeComment.setText(likeCommentTxt);
        } else {
            ((ViewGroup) likeComment.getParent()).setVisibility(View.GONE);
        }
        ((ViewGroup) dislikeComment.getParent()).setVisibility(View.GONE);
    }

    /**
     * Builds the guest line: the name, then a bracketed list of purpose, nights stayed and
     * traveller type joined by commas, then the creation date. didAppend decides whether the next
     * part opens the bracket or adds a comma, and whether a closing bracket is needed. For
     * example, name Guest, purpose Leisure, 0 nights and type family give Guest (Leisure, <family
     * label>); with none of the three it is just Guest. The local StringBuilder shadows the
     * details field, hence this.details below.
     */
    public void bindReviewDetails(HotelReview review) {
        StringBuilder details = new StringBuilder();
        details.append(review.getName());
        boolean didAppend = false;
        if ((review.getPurpose() != null) && (!review.getPurpose().isEmpty())) {
            details.append(" (").append(review.getPurpose());
            didAppend = true;
        }
        if (review.getNumberNights() > 0) {
            if (!didAppend) {
                details.append(" (");
                didAppend = true;
            } else {
                details.append(", ");

            }
            // The stayed label and the plural nights string are joined; the night count both picks
            // the plural form and fills its format argument.
            details.append(ExtranetApplication.instance.getResources().getString(R.string.review_details_stayed) +
                    ExtranetApplication.instance.getResources().getQuantityString(R.plurals.nights,
                            review.getNumberNights(), review.getNumberNights()));
        }
        if ((review.getTravellerType() != null) && (!review.getTravellerType().isEmpty())) {
            if (!didAppend) {
                details.append(" (");
                didAppend = true;
            } else {
                details.append(", ");
            }
            // A key that matches no TravellerType shows the solo label, because fromKey falls back
            // to SOLO.
            details.append(TravellerType.fromKey(review.getTravellerType()).getLabel());
        }
        if (didAppend) {
            details.append(")");
        }
        // The creation time, read with the yyyy-MM-dd hh:mm:ss pattern, is appended after the
        // bracket with a trailing space.
        if (review.getReviewCreated() != null) {
            details.append(", ").append(DateUtils.toLongMonthDate(review.getReviewCreated(), "yyyy-MM-dd hh:mm:ss"))
                    .append(" ");
        }
        this.details.setText(details);
        // Italic is applied on top of the view's current typeface.
        this.details.setTypeface(this.details.getTypeface(), Typeface.ITALIC);
    }

    /**
     * Works like bindLikeComment but shows the like icon and leaves the dislike row as it was.
     */
    public void bindLikeCommentWithIcon(String likeCommentTxt) {
        if (likeCommentTxt != null && !TextUtils.isEmpty(likeCommentTxt)) {
            ((ViewGroup) likeComment.getParent()).setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            likeComment.setText(likeCommentTxt);
        } else {
            ((ViewGroup) likeComment.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dislike row with its text, or hides it when the comment is null or empty.
     */
    public void bindDislikeComment(String dislikeCommentTxt) {
        if (dislikeCommentTxt != null && !TextUtils.isEmpty(dislikeCommentTxt)) {
            ((ViewGroup) dislikeComment.getParent()).setVisibility(View.VISIBLE);
            dislikeComment.setText(dislikeCommentTxt);
        } else {
            ((ViewGroup) dislikeComment.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Maps the traveller-type keys found on reviews to labels. The labels are fetched from the
     * application's resources when the enum class is first loaded and keep that value afterwards.
     */
    public enum TravellerType {
        FAMILY("family", ExtranetApplication.instance.getString(R.string.review_traveller_family)),
        SOLO("solo_traveller", ExtranetApplication.instance.getString(R.string.review_traveller_solo)),
        BUSINESS("business_traveller", ExtranetApplication.instance.getString(R.string.review_traveller_business)),
        GROUP("group_of_friends", ExtranetApplication.instance.getString(R.string.review_traveller_group));

        private final String key;
        private final String displayName;

        TravellerType(final String travellerTypeKey, final String travellerTypeDisplayName) {
            displayName = travellerTypeDisplayName;
            key = travellerTypeKey;
        }

        /**
         * Linear search by key; a null or unknown key returns SOLO rather than null, so callers
         * can always call getLabel on the result.
         */
        public static TravellerType fromKey(String key) {
            TravellerType[] types = values();
            int count = types.length;

            for (int index = 0; index < count; ++index) {
                TravellerType type = types[index];
                if (type.getKey().equals(key)) {
                    return type;
                }
            }

            return SOLO;
        }

        public String getLabel() {
            return displayName;
        }

        public String getKey() {
            return key;
        }
    }
}
