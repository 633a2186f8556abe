/*
 * Base for screens that page through months from the current one. A ViewPager holds monthCount
 * pages, each built by createMonthFragment with its month offset, under a header with previous and
 * next arrows and a month title. bindViews finds the views and routes FAB clicks to onFabClick.
 * onActivityCreated then computes monthCount and calls setupPager, which uses the pager that
 * bindViews filled. Page changes reach updateArrowsAndTitle through PageChangeListener, and
 * setArrowEnabled installs ArrowClickListener and PositionLongClickListener on each arrow's
 * parent.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.FabHelper;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import java.util.Calendar;
import java.util.Locale;

public abstract class MonthPagerFragment extends ToolbarFragment {

    /**
     * Number of month pages: position 0 is the current month and monthCount - 1 is the last.
     * Package-private so the adapter and helpers can read it.
     */
    int monthCount;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private CustomTextView monthTitle;
    /**
     * Protected and in this package, so ArrowClickListener can read it directly.
     */
    protected ViewPager pager;

    /**
     * Shows a white-tinted add icon; FabHelper routes its clicks to onFabClick.
     */
    public FloatingActionButton floatingButton;

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // The toolbar is set up again each time the screen returns, after the base language and
        // analytics checks.
        initToolbar();
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before setupPager because the adapter's getCount returns this value.
        monthCount = DateUtils.monthsUntilEndOfNextYear();
        setupPager();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void initViews() {
        // Keeps the drawer hidden, matching useDrawer returning false.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    @Override
    protected void bindViews(View view) {
        pager = (ViewPager) view.findViewById(R.id.pager);
        monthTitle = (CustomTextView) view.findViewById(R.id.current_month);
        leftArrow = (ImageView) view.findViewById(R.id.left_arrow);
        rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        floatingButton = (FloatingActionButton) view.findViewById(R.id.fab);
        floatingButton.setImageDrawable(ViewUtils.getTintedDrawable(getContext(),
                R.drawable.ic_add, R.color.white100));
        FabHelper.setFabClickListener(floatingButton, new FabClickListener(this));
    }

    // Direction 1 is the left (previous) arrow, 2 the right (next) arrow
    void updateArrowsAndTitle(int position) {
        // With monthCount 20: position 0 disables left and enables right; position 19 disables
        // right and enables left; position 7 enables both.
        if (position == 0) {
            setArrowEnabled(1, false);
            setArrowEnabled(2, true);
        } else if (position == monthCount - 1) {
            AppLog.logDebug(tag, "Right Arrow should be disabled");
            setArrowEnabled(2, false);
            setArrowEnabled(1, true);
        } else {
            setArrowEnabled(2, true);
            setArrowEnabled(1, true);
        }
        monthTitle.setText(formatMonth(position));
    }

    private void setupPager() {
        MonthPagerAdapter pagerAdapter = new MonthPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new PageChangeListener
                (this));
        pager.setPageMargin(1);
        pager.setPageMarginDrawable(R.color.black12);
        // Title and arrows for position 0 are set directly here rather than left to the page
        // listener.
        pager.setCurrentItem(0, true);
        updateArrowsAndTitle(0);
    }

    /**
     * The offset is counted from today. A month in the current year gets its long name; a month in
     * a later year gets its short name plus the year. From a November, offset 1 gives the long
     * December name, and offset 3 gives the short February name followed by the next year.
     */
    private static String formatMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.MONTH, offset);
        return calendar.get(Calendar.YEAR) > year
                ? calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + ' ' + calendar.get(Calendar.YEAR)
                : calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Direction 2 is the right arrow and 1 the left; any other value changes nothing. Enabling
     * tints the chevron black54 and gives the arrow's parent new click and long-click listeners.
     * Disabling tints it black12 and removes both listeners. The parent view, not the image, takes
     * the clicks.
     */
    public void setArrowEnabled(int direction, boolean enabled) {
        ImageView arrowView = null;
        int drawableResource = -1;
        switch (direction) {
            case 2:
                arrowView = rightArrow;
                drawableResource = R.drawable.ic_chevron_right;
                break;
            case 1:
                arrowView = leftArrow;
                drawableResource = R.drawable.ic_chevron_left;
                break;
        }
        if (arrowView != null) {
            ViewUtils.setBackgroundCompat(arrowView, ViewUtils.getTintedDrawable
                    (getContext(), drawableResource, enabled ? R.color
                            .black54 : R.color.black12));
            ((ViewGroup) arrowView.getParent()).setEnabled(enabled);
            ((ViewGroup) arrowView.getParent()).setOnClickListener(enabled
                    ? new ArrowClickListener(this, direction) : null);
            ((ViewGroup) arrowView.getParent()).setOnLongClickListener(enabled
                    ? new PositionLongClickListener(this, direction)
                    : null);
        }
    }

    /**
     * The offset equals the pager position, so 0 is the current month.
     */
    protected abstract RefreshableListFragment createMonthFragment(int monthOffset);

    protected abstract void onFabClick();

    /**
     * Every position gets a fresh fragment from createMonthFragment, and getCount() reports monthCount
     * pages.
     */
    protected class MonthPagerAdapter extends FragmentPagerAdapter {
        protected MonthPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createMonthFragment(position);
        }

        @Override
        public int getCount() {
            return monthCount;
        }
    }

}
