/*
 * Checks the guest review screens against the in-process server. One test reaches them from the
 * dashboard's reviews card and reads the overall score, its label, the review count and each
 * category score as drawn. Another uses a hotel without reviews, whose empty state leads back to
 * the dashboard. A third opens the reviews while two are unread and checks that they are marked
 * read on the server, while the local counter stays until a pull-to-refresh reloads the list. find
 * does a depth-first search for the first view of a type, and the text helpers are built on it.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.support.AppTest;
import com.lornenia.extranet.android.view.fragments.dashboard.DashboardFragment;
import com.lornenia.extranet.android.view.fragments.dashboard.reviews.ReviewsCard;
import com.lornenia.extranet.server.ExtranetServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Overall review scores, guest reviews marked read (hotel 101: four reviews, two unread). */
public class CustomerExperienceTest extends AppTest {

    @Test
    public void overallScoresFromTheDashboardsReviewsCard() {
        signIn();
        // The card and its action button appear only after the dashboard loads, so both are waited
        // for.
        waitFor("the reviews card", () -> find(currentFragment().getView(), ReviewsCard.class) != null
                && find(currentFragment().getView(), ReviewsCard.class).findViewById(R.id.card_action_btn).isShown());
        find(currentFragment().getView(), ReviewsCard.class).findViewById(R.id.card_action_btn).performClick();
        idle(500);
        CustomerExperienceFragment experience = (CustomerExperienceFragment) currentFragment();
        // Waits for a non-empty score, since the view exists before its value is filled in.
        waitFor("the overall score", () -> view(R.id.reviews_overall_score_value) != null
                && ((TextView) view(R.id.reviews_overall_score_value)).length() > 0);
        experience.tabLayout.getTabAt(0).select();
        // A long idle after choosing the overall tab, so its score views are drawn before being
        // read.
        idle(3000);

        assertEquals("7.3/10", text(R.id.reviews_overall_score_value));
        assertEquals("Very good", text(R.id.reviews_overall_score_label));
        // The count of 4 matches the four reviews of hotel 101.
        assertEquals("Based on 4 reviews", text(R.id.reviews_overall_detailed_msg));
        // Each category is the mean of the four reviews' scores, with its label below.
        assertEquals(List.of("8.1", "Security"), drawnText(R.id.score_security));
        assertEquals(List.of("6.1", "Accessibility"), drawnText(R.id.score_accessibility));
        assertEquals(List.of("6.6", "Amenities"), drawnText(R.id.score_amenities));
        assertEquals(List.of("7.6", "Staff"), drawnText(R.id.score_staff));
        assertEquals(List.of("7.9", "Cleanliness"), drawnText(R.id.score_cleanliness));
        assertEquals(List.of("6.6", "Comfort"), drawnText(R.id.score_comfort));
        assertEquals(List.of("6.8", "Value for money"), drawnText(R.id.score_value_for_money));
    }

    @Test
    public void aHotelWithoutReviewsShowsTheEmptyStateWhichLeadsHome() {
        signIn("marc.lefevre@example.com", "Motdepasse1");
        openFromDrawer(R.id.customer_experience);
        waitFor("the empty state", () -> view(R.id.error_msg) != null && view(R.id.error_msg).isShown());
        assertEquals(activity.getString(R.string.customer_exp_empty_msg), text(R.id.error_msg));
        // The retry button shows the back-to-home text in upper case.
        assertEquals(activity.getString(R.string.empty_back_to_home).toUpperCase(), text(R.id.retry_btn));

        tap(R.id.retry_btn);
        // Tapping it replaces the screen with the dashboard.
        waitFor("the dashboard", () -> currentFragment() instanceof DashboardFragment);
    }

    @Test
    public void shownReviewsAreMarkedReadOnTheServerAndTheCounterDrops() {
        signIn();
        // The server starts with two unread reviews for hotel 101.
        assertEquals(2, ExtranetServer.unreadReviews(101));
        CustomerExperienceFragment experience = (CustomerExperienceFragment) openFromDrawer(R.id.customer_experience);
        // With unread reviews the reviews tab opens first; showing them marks them read on the server.
        assertEquals(1, experience.viewPager.getCurrentItem());
        waitFor("the reviews to be marked read", () -> ExtranetServer.unreadReviews(101) == 0);
        RecyclerView list = view(R.id.content_recycler_view);
        // Five items: a header row followed by the four reviews.
        assertEquals(5, list.getAdapter().getItemCount());
        // shownText joins the row's texts with bars. Here it gives the header title, the count of
        // new reviews, and an empty last part.
        assertEquals("Unread reviews|2 new|", shownText(list.getChildAt(0)));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.review_unread_icon).getVisibility());
        // The local counter still reads 2 even though the server already has 0; only a reload
        // changes it.
        assertEquals(2, counter());

        // Pull-to-refresh: the reloaded list holds no unread review, so the header and the counter go.
        pullToRefresh(R.id.customer_reviews_recycler_loader);
        // After the reload the header is gone, leaving only the four reviews.
        waitFor("the reloaded list", () -> list.getAdapter().getItemCount() == 4);
        idle(500);
        assertEquals(0, counter());
        // The first review is now read, so its unread marker is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.review_unread_icon).getVisibility());
        assertEquals("\"Lovely riverside stay\"", text(list.getChildAt(0), R.id.review_title));
    }

    private static int counter() {
        // Reads the reviews counter of the hotel the app component holds as current.
        return ExtranetApplication.instance.getComponent().getCurrentHotel().getCounters().getReviewsCounter();
    }

    private String text(int id) {
        // The first TextView inside the view, or the view itself if it is one.
        return find(view(id), TextView.class).getText().toString();
    }

    private static String text(View row, int id) {
        return find(row.findViewById(id), TextView.class).getText().toString();
    }

    /** The lines a view draws as text. */
    private List<String> drawnText(int id) {
        List<String> lines = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is captured. The bitmap just
        // gives the canvas a target, and its 100 by 100 size does not limit what gets recorded.
        view(id).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
            }
        });
        return lines;
    }

    /**
     * Depth-first and pre-order: the root is checked first, then each child in order. The first
     * match wins, and null means none was found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
