/*
 * Displays a hotel's overall review score and one animated circular bar per rating category.
 * newInstance stores the Hotel, and onActivityCreated calls checkLanguageChange, which fills the
 * smiley, score, label and review-count text and then the bars, but only when the hotel and its
 * reviews score exist. A refresh with request id 16 repeats the same fill.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.model.hotels.reviews.MetaScore;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.textview.ScoreTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;

public class ReviewsOverallFragment extends LayoutFragment {

    // Views
    private ImageView smileImage;
    private CustomTextView scoreLabel;
    private ScoreTextView scoreValue;
    private CustomTextView detailedMsg;
    private CircleProgressView securityBar;
    private CircleProgressView accessibilityBar;
    private CircleProgressView amenitiesBar;
    private CircleProgressView staffBar;
    private CircleProgressView cleanlinessBar;
    private CircleProgressView comfortBar;
    private CircleProgressView valueForMoneyBar;

    /**
     * Set only by newInstance and not stored in the arguments, so an instance made through the
     * empty constructor keeps null and checkLanguageChange draws nothing.
     */
    private Hotel hotel;

    public ReviewsOverallFragment() {
        // Required empty public constructor
    }

    /**
     * Each metascore key selects one of seven bars, and unknown keys leave pb null and are
     * skipped. Scores are treated as out of 10: the bar maximum is 100 and the value is score ×
     * 10, so 7.5 animates from 0 to 75 over duration 2350.
     */
    private void setScoreBars() {
        String metaKey;
        for (MetaScore se : hotel.getReviewsScore().getMetascores()) {
            metaKey = se.getKey();
            CircleProgressView pb = null;
            switch (metaKey) {
                case "security":
                    pb = securityBar;
                    break;
                case "accessibility":
                    pb = accessibilityBar;
                    break;
                case "amenities":
                    pb = amenitiesBar;
                    break;
                case "staff":
                    pb = staffBar;
                    break;
                case "cleanliness":
                    pb = cleanlinessBar;
                    break;
                case "comfort":
                    pb = comfortBar;
                    break;
                case "value_for_money":
                    pb = valueForMoneyBar;
                    break;
            }
            if (pb != null) {
                String msg = ViewUtils.formatDouble(se.getScore());
                pb.setMaxValue(100);
                // The bar text is the formatted score, a line break, then the category label.
                pb.setText(msg + "\n" + se.getLabel());
                // By getScoreColor, 2.0 is red, 7.9 is yellow, and 8.0 is green, as are 0 and
                // negative scores, since those fail both range tests.
                pb.setBarColor(getScoreColor(se.getScore()));

                float total = (float) se.getScore() * 10.0F;

                pb.setValueAnimated(0, total, 2350);
            }
        }
    }

    /**
     * Returns the color for the score given.
     */
    private int getScoreColor(double score) {
        // The colour bands depend on the score alone: red above 0 and below 4, yellow from 4 to
        // below 8, and everything else falls to green.
        return (score > 0 && score < 4) ?
                ContextCompat.getColor(getContext(), R.color.redOne) :
                (score >= 4 && score < 8) ?
                        ContextCompat.getColor(getContext(), R.color.yellowOne) :
                        ContextCompat.getColor(getContext(), R.color.greenOne);
    }

    public static ReviewsOverallFragment newInstance(Hotel hotel) {
        ReviewsOverallFragment fragment = new ReviewsOverallFragment();
        fragment.hotel = hotel;
        return fragment;
    }

    /**
     * Requires a hotel with a reviews score, which checkLanguageChange ensures before calling.
     */
    private void populateOverview() {
        // Main score
        ViewUtils.setBackgroundCompat(smileImage, ContextCompat.getDrawable(getContext(), ViewUtils.getSmileyIconRes(hotel.getReviewsScore().getScore(), true)));

        scoreValue.setScore(hotel.getReviewsScore().getScore(), 10.0);
        scoreLabel.setText(hotel.getReviewsScore().getScoreLabel());

        // The review count is both the plural quantity and the format argument: 1 selects the
        // singular form, 12 the plural.
        String formattedStr = getResources().getQuantityString(R.plurals.customer_exp_overall_score_detail_reviews, hotel.getReviewsScore().getNumberReviews(), hotel.getReviewsScore().getNumberReviews());
        detailedMsg.setText(formattedStr);
    }

    @Override
    protected void onRefreshRequested(int requestId, Bundle params) {
        super.onRefreshRequested(requestId, params);
        switch (requestId) {
            // Only id 16 is handled. It redraws the texts and bars, replaying each bar animation
            // from 0.
            case 16:
                checkLanguageChange();
                break;
        }
    }

    @Override
    protected void bindViews(View rootView) {
        // Main score and description
        smileImage = (ImageView) rootView.findViewById(R.id.reviews_overall_smile);
        scoreLabel = (CustomTextView) rootView.findViewById(R.id.reviews_overall_score_label);
        scoreValue = (ScoreTextView) rootView.findViewById(R.id.reviews_overall_score_value);
        detailedMsg = (CustomTextView) rootView.findViewById(R.id.reviews_overall_detailed_msg);
        // Detailed scores
        securityBar = (CircleProgressView) rootView.findViewById(R.id.score_security);
        accessibilityBar = (CircleProgressView) rootView.findViewById(R.id.score_accessibility);
        amenitiesBar = (CircleProgressView) rootView.findViewById(R.id.score_amenities);
        staffBar = (CircleProgressView) rootView.findViewById(R.id.score_staff);
        cleanlinessBar = (CircleProgressView) rootView.findViewById(R.id.score_cleanliness);
        comfortBar = (CircleProgressView) rootView.findViewById(R.id.score_comfort);
        valueForMoneyBar = (CircleProgressView) rootView.findViewById(R.id.score_value_for_money);
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.REVIEWS_OVERALL;
    }

    /**
     * The null checks make this a no-op when there is no hotel or no reviews score.
     */
    public void checkLanguageChange() {
        if (hotel != null && hotel.getReviewsScore() != null) {
            populateOverview();
            setScoreBars();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_experience_reviews_overall;
    }


    /*=================================================================================================================*/
    /* LIFECYCLE */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content is filled before the screen load is tracked.
        checkLanguageChange();
        trackScreenLoad();
    }
}
