/*
 * Base for toolbar screens whose body is a tab layout over a view pager, with each page built by
 * the subclass. After ToolbarFragment's setup, setupTabs creates a TabPagerAdapter sized by
 * getTabCount and links both directions: page swipes move the tab indicator, and tab selections go
 * to the subclass listener. bindViews must have found the pager and tab layout in fragment_tabbed
 * beforehand.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;

public abstract class TabbedFragment extends ToolbarFragment {

    public MultiStateView tabStateView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    protected TabPagerAdapter pagerAdapter;

    /**
     * Set up the pager adapter and link it with the tabs
     */
    protected void setupTabs() {

        AppLog.logVerbose( tag, "CONFIGURE TAB LAYOUT " + getTabCount() );

        // The child fragment manager makes the tab fragments belong to this fragment instead of
        // the activity.
        pagerAdapter = new TabPagerAdapter( getChildFragmentManager(), getTabCount() );
        viewPager.setAdapter( pagerAdapter );
        viewPager.addOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener( tabLayout ) );

        // setOnTabSelectedListener replaces any earlier listener, so tab clicks reach only the
        // subclass listener.
        tabLayout.setOnTabSelectedListener( getTabSelectedListener() );
    }

    /**
     * Set up tab views
     */
    @Override
    protected void bindViews( View v ) {
        tabStateView = (MultiStateView) v.findViewById( R.id.tabbed_multistateview );
        viewPager = (ViewPager) v.findViewById( R.id.pager );
        tabLayout = (TabLayout) v.findViewById( R.id.tab_layout );
    }

    /**
     * @return the number of tabs
     */
    protected abstract int getTabCount();

    protected abstract TabLayout.OnTabSelectedListener getTabSelectedListener();

    protected abstract LayoutFragment createTabFragment( int position );

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tabbed;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        // Calling super first runs the toolbar setup and initViews before the tabs exist.
        super.onActivityCreated( savedInstanceState );
        setupTabs();
    }

    protected class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at construction; a changed getTabCount needs a new adapter.
         */
        int pageCount;

        protected TabPagerAdapter( FragmentManager fm, int pageCount ) {
            super( fm );
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem( int position ) {
            // FragmentPagerAdapter calls this only when no fragment is stored for that position
            // yet, so each page is built once.
            return createTabFragment( position );
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
