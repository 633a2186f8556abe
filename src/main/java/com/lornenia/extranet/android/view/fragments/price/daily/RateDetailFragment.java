/*
 * Rate plan screen that pages through months of daily prices for one plan and occupancy. Each page
 * is a RateCalendarMonthFragment built by createCalendarFragment, and all pages use the floating
 * button's parent as their snackbar host. The floating button opens the bulk update screen, and
 * the toolbar shows the occupancy label with a back arrow. Plan code and occupancy are read back
 * from the arguments in onCreate.
 */
package com.lornenia.extranet.android.view.fragments.price.daily;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.Analytics;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.util.datetime.DayMonthYear;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.MonthPagerFragment;
import com.lornenia.extranet.android.view.fragments.base.RefreshableListFragment;
import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkSource;
import com.lornenia.extranet.android.view.fragments.price.bulk.PriceBulkUpdateFragment;
import com.lornenia.extranet.android.view.fragments.price.bulk.SelectionListener;

import java.util.Calendar;

public class RateDetailFragment extends MonthPagerFragment {
  private PriceBulkSource bulkSource;
  private String ratePlanCode;
  private int occupancy;
  /**
   * Created in onActivityCreated and passed to the bulk update screen; it is still null if
   * onFabClick runs before that.
   */
  private SelectionListener selectionListener;

  private static final String ARG_RATE_PLAN_CODE = "ratePlanCode";
  private static final String ARG_OCCUPANCY = "occupancy";

  /**
   * Plan code and occupancy are also kept in the arguments Bundle so they survive recreation; the
   * bulk source is kept only in a field, so this factory is the only place it is set.
   */
  public static RateDetailFragment newInstance(PriceBulkSource bulkSource, String ratePlanCode,
      int occupancy) {
    RateDetailFragment fragment = new RateDetailFragment();
    fragment.bulkSource = bulkSource;
    fragment.ratePlanCode = ratePlanCode;
    fragment.occupancy = occupancy;
    Bundle args = new Bundle();
    args.putString(ARG_RATE_PLAN_CODE, ratePlanCode);
    args.putInt(ARG_OCCUPANCY, occupancy);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Arguments replace the factory-set fields. After recreation they are the only source, since a
    // recreated instance has no factory call.
    if (args != null) {
      ratePlanCode = args.getString(ARG_RATE_PLAN_CODE);
      occupancy = args.getInt(ARG_OCCUPANCY);
    }
  }

  @Override
  protected void onFabClick() {
    PriceBulkUpdateFragment priceBulkUpdateFragment = PriceBulkUpdateFragment.newInstance(bulkSource,
        selectionListener, ratePlanCode, occupancy);
    FragmentNavigator.showFragment(getMainActivity(), priceBulkUpdateFragment);
    Analytics.track(new Handler(), EventType.PRICE_OPEN_BULK_VIEW, null);
  }

  @Override
  protected ScreenName getScreen() {
    return ScreenName.PRICE_RATE_VIEW;
  }

  @Override
  protected RefreshableListFragment createMonthFragment(int pos) {
    return createCalendarFragment(pos);
  }

  protected RateCalendarMonthFragment createCalendarFragment(int pos) {
    Calendar calendar = Calendar.getInstance();
    // pos counts months ahead of the current one.
    calendar.add(Calendar.MONTH, pos);
    // The current month (pos 0) starts today, so earlier days are not requested; later months
    // start on day 1. With pos 2, the page covers day 1 through the last day of the month two
    // ahead.
    DayMonthYear initialDate =
        pos == 0 ? new DayMonthYear(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR)) : new DayMonthYear(1, calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR));
    // floatingButton's parent must be a CoordinatorLayout or the cast throws.
    return RateCalendarMonthFragment.newInstance((CoordinatorLayout) floatingButton.getParent(),
        ratePlanCode, occupancy, initialDate);
  }

  /** Configure toolbar view */
  @Override
  protected void configureToolbar() {
    ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
    ToolbarHelper.setToolbarTitle(getToolbar(),
        ViewUtils.getOccupancyLabel(getMainActivity(), occupancy, true));
    ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_arrow_back,
        new BackClickListener(this));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Created here rather than in the factory, so every instance, including a recreated one, gets
    // a listener bound to itself.
    selectionListener = new BulkSelectionListener(this);
    trackScreenLoad();
  }
}
