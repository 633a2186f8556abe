/*
 * Fills the page views dashboard card from a Statistics result. showStatistics clears the content
 * and picks one layout: an error message for null statistics, another for null statistics data, a
 * zero message that keeps the see-more action, or the formatted total with a line background and
 * 16dp vertical margins. showMessage holds the shared message layout and resets background and
 * margins, so message and number layouts can follow each other on the same card.
 */
package com.lornenia.extranet.android.view.fragments.dashboard.pageviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.statistics.Statistics;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.entries.EntryIconWithContent;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.dashboard.BaseDashboardCard;
import com.lornenia.extranet.android.view.fragments.statistics.StatisticsUtils;

/**
 * The PageviewsCard shows the number of page views of the hotel
 */
public class PageviewsCard extends BaseDashboardCard {

  /**
   * Set as the card action only when statistics data exist; the error layouts hide the action.
   */
  private final DebouncedClickListener seeMoreListener;

  public PageviewsCard(Context context, DebouncedClickListener seeMoreListener) {
    super(context);
    this.seeMoreListener = seeMoreListener;
  }

  private void showMessage(final String message, boolean withButton) {
    setCardTitleWithDivider(getResources().getString(R.string.nr_pageviews_title), true);
    setCardSubtitle(getResources().getString(R.string.nr_pageviews_subtitle));
    // In the zero case showStatistics has just set the action, so only its visibility is switched
    // here.
    setCardActionVisibility(withButton ? View.VISIBLE : View.GONE);
    setCardSubMessageVisibility(View.GONE);

    EntryIconWithContent entry = EntryIconWithContent.createTextOnly(getContext(), message);
    entry.setSecondLineStyle(Typeface.ITALIC);

    // Background and margins are cleared because a previous number layout may have set a line
    // background and 16dp margins on the same container.
    ViewUtils.setBackgroundCompat(contentContainer, null);
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
    p.setMargins(0, 0, 0, 0);
    contentContainer.setLayoutParams(p);

    contentContainer.addView(entry);

  }

  public void showStatistics(Statistics statistics) {
    contentContainer.removeAllViews();
    if (statistics == null) {
      showMessage(getResources().getString(R.string.nr_pageviews_error), false);
    } else if (statistics.getStatisticsData() == null) {
      showMessage(getResources().getString(R.string.nr_pageviews_data_error), false);
    } else {
      int pageViews = StatisticsUtils.getMetricTotal(statistics, 2);

      setCardAction(ExtranetApplication.instance.getString(R.string.dashboard_see_more), seeMoreListener);
      // A total of exactly 0 shows a message instead of the number, with the see-more button
      // visible.
      if (pageViews == 0) {
        showMessage(getResources().getString(R.string.nr_pageviews_is_zero), true);
      } else {
        setCardTitleWithDivider(getResources().getString(R.string.nr_pageviews_title), false);

        setCardSubtitle(getResources().getString(R.string.nr_pageviews_subtitle));
        setCardSubMessage(ViewUtils.formatDouble(pageViews));

        ViewUtils.setBackgroundCompat(contentContainer, ContextCompat.getDrawable(getContext(), R.drawable.line));
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
        p.setMargins(0, ViewUtils.dpToPx(16, getResources()), 0, ViewUtils.dpToPx(16, getResources()));
        contentContainer.setLayoutParams(p);
      }
    }
    // Runs after every branch, since children, margins and background may all have changed.
    requestLayout();
  }

}
