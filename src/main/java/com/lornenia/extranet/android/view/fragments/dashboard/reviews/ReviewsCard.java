/*
 * Fills the reviews dashboard card from a Hotel. showHotel clears the content and picks one of
 * three states: an italic error text with no action when the hotel is null, a plain no-reviews
 * text when the hotel has no reviews score, or an inflated layout showing a smiley icon, score
 * label and score value with a see-more action.
 */
package com.lornenia.extranet.android.view.fragments.dashboard.reviews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.textview.ScoreTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.dashboard.BaseDashboardCard;

/**
 * The ReviewsCard shows the reviews score of the hotel
 */
public class ReviewsCard extends BaseDashboardCard {


  public ReviewsCard(Context context) {
    super(context);
  }

  public void showHotel(Hotel hotel) {
    contentContainer.removeAllViews();
    if (hotel == null) {
      setCardTitleWithDivider(getResources().getString(R.string.reviews_title), true);
      setCardActionVisibility(View.GONE);
      EntryIconWithContent content = EntryIconWithContent.createTextOnly(
          getContext(), getResources().getString(R.string.reviews_score_error));
      content.setSecondLineStyle(Typeface.ITALIC);
      contentContainer.addView(content);

    } else if (hotel.getReviewsScore() == null) {
      setCardTitleWithDivider(getResources().getString(R.string.reviews_title), true);
      setCardActionVisibility(View.GONE);
      EntryIconWithContent content = EntryIconWithContent.createTextOnly(
          getContext(), getResources().getString(R.string.reviews_score_no_reviews));
      contentContainer.addView(content);
    } else {
      setCardTitleWithDivider(getResources().getString(R.string.reviews_title), false);
      setCardActionVisibility(View.VISIBLE);
      // A new SeeMoreClickListener holding this card is made on every call; its click opens the
      // customer experience screen.
      setCardAction(ExtranetApplication.instance.getString(R.string.dashboard_see_more), new SeeMoreClickListener(this));
      // Inflated with the application context and a null parent, so layout params of the XML root
      // are not applied and the view is attached by addView below.
      LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View reviewsLayout = inflater.inflate(R.layout.view_dashboard_card_reviews, null);

      View reviewsScoreSmile = reviewsLayout.findViewById(R.id.reviews_score_smile);
      // The smiley drawable is chosen from the same score that is shown as the value.
      ViewUtils.setBackgroundCompat(reviewsScoreSmile, getResources().getDrawable(ViewUtils.getSmileyIconRes(hotel.getReviewsScore().getScore(), true)));
      CustomTextView reviewsScoreLabel = (CustomTextView) reviewsLayout.findViewById(R.id.reviews_score_label);
      reviewsScoreLabel.setText(hotel.getReviewsScore().getScoreLabel());

      ScoreTextView reviewsScoreValue = (ScoreTextView) reviewsLayout.findViewById(R.id.reviews_score_value);
      // The score is shown against a maximum of 10.
      reviewsScoreValue.setScore(hotel.getReviewsScore().getScore(), 10);

      contentContainer.addView(reviewsLayout);
    }
    requestLayout();
  }
}
