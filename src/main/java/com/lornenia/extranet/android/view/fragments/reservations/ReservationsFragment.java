/*
 * Hosts the reservations screen as two tabs in a pager: position 0 builds a
 * PendingReservationsFragment and position 1 builds a SearchFragment. Tab titles come from a
 * string array; setupTabs rebuilds the tab strip from them, and onLanguageChanged calls it again
 * to relabel. The two created flags are written in createTabFragment and read by
 * TabSelectionListener, so tab tracking only fires for tabs whose fragment has been made.
 * onBringToFront forwards to the fragment of the current tab, and the toolbar icon toggles the
 * navigation drawer.
 */
package com.lornenia.extranet.android.view.fragments.reservations;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.TabHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.base.BaseFragment;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;
import com.lornenia.extranet.android.view.fragments.base.TabbedFragment;
import com.lornenia.extranet.android.view.fragments.reservations.pending.PendingReservationsFragment;
import com.lornenia.extranet.android.view.fragments.reservations.search.SearchFragment;

public class ReservationsFragment extends TabbedFragment {

    public static final String TAG = ReservationsFragment.class.getSimpleName();

    /**
     * Set when createTabFragment builds the pending or search tab. They are package-private so
     * TabSelectionListener can read them.
     */
    boolean pendingTabCreated = false;
    boolean searchTabCreated  = false;

    /**
     * Loaded in setupTabs. getTabCount returns its length, so it must be set before the count is
     * asked for.
     */
    private String[] tabTitles;

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();

        initToolbar();
        setupTabs(); // Reset labels
    }

    @Override
    protected void setupTabs() {
        // Titles are read before super.setupTabs() runs, so getTabCount already has them if the
        // base class asks for the count there.
        tabTitles = ExtranetApplication.instance.getResources().getStringArray(R.array.reservations_tabs);
        super.setupTabs();

        // Removing all tabs first keeps repeated calls, such as after a language change, from
        // doubling the strip.
        tabLayout.removeAllTabs();
        for(String tabTitle : tabTitles) {
            TabHelper.addTab(tabLayout, tabTitle);
        }

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();

        initToolbar();

        if(viewPager != null) {
            // Looks up the current tab fragment by the "android:switcher:<pager id>:<position>"
            // tag (the pager of fragment_tabbed). That fragment must already exist here.
            BaseFragment tabFragment = (BaseFragment)getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());

            // For the search tab at position 1, screen-load tracking is marked as done before the
            // tab is brought to front.
            if(viewPager.getCurrentItem() == 1) {
                tabFragment.setScreenLoadTracked(true);
            }

            tabFragment.onBringToFront();
        }
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
    }

    @Override
    public boolean useDrawer() {
        return true;
    }

    @Override
    protected int getTabCount() {
        return tabTitles.length;
    }

    @Override
    protected TabLayout.OnTabSelectedListener getTabSelectedListener() {
        return new TabSelectionListener(this);
    }

    @Override
    protected ScreenName getScreen() {
        // Returns no screen name for this container; TabSelectionListener tracks the individual
        // tab screens instead.
        return null;
    }

    @Override
    protected LayoutFragment createTabFragment(int i) {
        LayoutFragment fragment = null;

        // Any index other than 0 or 1 returns null and sets neither flag.
        switch (i) {
            case 0:
                pendingTabCreated = true;
                fragment = new PendingReservationsFragment();
                break;
            case 1:
                searchTabCreated = true;
                fragment = new SearchFragment();
                break;
        }

        return fragment;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.reservations_main_title));
        ToolbarHelper.setNavigationIcon(getToolbar(),
                R.drawable.ic_menu_white_24dp, new ToolbarNavigationListener(this));
    }

    @Override
    protected void initViews() {
        // Sets the drawer to its SHOWING lock mode and marks the reservations entry in the
        // navigation list.
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.SHOWING);
        DrawerHelper.setupNavigationList(getNavigationView(), R.id.reservations);
    }
}
