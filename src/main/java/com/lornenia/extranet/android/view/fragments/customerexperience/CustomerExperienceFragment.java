/*
 * Hosts the customer experience screen, which holds two tabbed pages of hotel reviews (overall and
 * detail) inside a drawer layout. Once the activity exists, it puts the state view in LOADING and
 * requests the current hotel's summary. HotelSuccessAction and HotelErrorAction then write the
 * result and the next state back into this fragment, and MultiStateListener redraws the error
 * layout and tab strip for each state. The package-private flags and the hotel field are that
 * shared state: TabSelectionListener reads the ready flags, and highlightPending is set here and
 * cleared by the success action.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.hotels.Hotel;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.hotel.HotelSummaryRequest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.TabHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;
import com.lornenia.extranet.android.view.fragments.base.TabbedFragment;

public class CustomerExperienceFragment extends TabbedFragment {

    public static final String TAG = CustomerExperienceFragment.class.getSimpleName();

    /**
     * Tab labels loaded from R.array.customer_exp_tabs; their count is the tab count, and
     * setupTabs reloads them so they follow the current language.
     */
    private String[] tabTitles;

    /**
     * Set on a language change and cleared by HotelSuccessAction once it has sent a single refresh
     * broadcast for the reloaded hotel.
     */
    boolean highlightPending = false;
    /**
     * Each flag is set once the matching tab fragment has been created; TabSelectionListener only
     * tracks a screen view for a tab whose flag is set.
     */
    boolean overallReviewsReady = false;
    boolean detailReviewsReady = false;

    /**
     * Last hotel summary received by HotelSuccessAction; it is passed to the overall tab when that
     * fragment is created.
     */
    Hotel hotel;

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
    protected LayoutFragment createTabFragment(int position) {
        // Position 0 builds the overall reviews page from the current hotel and position 1 builds
        // the detail page; any other position yields null.
        LayoutFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ReviewsOverallFragment.newInstance(hotel);
                overallReviewsReady = true;
                break;
            case 1:
                fragment = new ReviewsDetailFragment();
                detailReviewsReady = true;
                break;
        }

        return fragment;
    }

    @Override
    protected ScreenName getScreen() {
        return null;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getString(R.string.customer_experience_main_title));
        // The menu icon opens or closes the navigation drawer through DrawerToggleListener.
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_menu_white_24dp, new DrawerToggleListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The state view is set up before loading, so it already shows LOADING with its listener
        // attached while the request runs.
        setupMultiStateView();

        loadHotel();
    }

    /**
     * Builds a fresh HotelSummaryRequest for the current hotel on each call. With no network it
     * goes straight to ERROR with error_no_wifi set and sends nothing; otherwise the request runs
     * with HotelSuccessAction and HotelErrorAction, which move the state view to its next state.
     */
    final void loadHotel() {
        request = new HotelSummaryRequest();
        int hotelId = ExtranetApplication.instance.getComponent().getCurrentHotel().getHotel().getId();
        Bundle params = new Bundle();
        // The hotel id is sent as a string with an "o" prefix, so id 42 becomes "o42".
        params.putString("bundle_hotel_id", "o" + String.valueOf(hotelId));
        if (!NetworkUtils.isNetworkAvailable(getMainActivity())) {
            Bundle data = new Bundle();
            data.putBoolean("error_no_wifi", true);
            tabStateView.setViewState(MultiStateView.ViewState.ERROR, data);
        } else {
            ExtranetApplication.instance.checkNetworkAndRun(getMainActivity().getRootLayout(),
                    request.setParams(params), createHotelSuccessAction(), createHotelErrorAction());
        }
    }

    private rx.functions.Action1<Hotel> createHotelSuccessAction() {
        return new HotelSuccessAction(this);
    }

    private rx.functions.Action1<Throwable> createHotelErrorAction() {
        return new HotelErrorAction(this);
    }

    @Override
    public void onLanguageChanged() {
        super.onLanguageChanged();

        // Toolbar and tabs are rebuilt first so that their titles are read again from the
        // resources of the new language.
        initToolbar();
        setupTabs();

        // The screen goes back to LOADING while the summary is fetched again; highlightPending
        // asks the success action to broadcast a refresh once the new data is in.
        tabStateView.setViewState(MultiStateView.ViewState.LOADING, null);
        highlightPending = true;

        loadHotel();
    }

    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.SHOWING);
        DrawerHelper.setupNavigationList(getNavigationView(), R.id.customer_experience);
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        initToolbar();
    }

    @Override
    protected void setupTabs() {
        // Titles are read before super.setupTabs(), so getTabCount already has an array if the
        // base setup asks for it.
        tabTitles = getResources().getStringArray(R.array.customer_exp_tabs);
        super.setupTabs();
        // Existing tabs are removed first, so calling setupTabs again, as onLanguageChanged does,
        // does not add a second set.
        tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            TabHelper.addTab(tabLayout, title);
        }

        // Keeps one page on each side of the current one alive, which with two tabs keeps both
        // pages.
        viewPager.setOffscreenPageLimit(1);

        // When the current hotel has any reviews counted, the detail tab opens first; in both
        // cases the component is told whether the detail screen is showing.
        if (ExtranetApplication.instance.getComponent().getCurrentHotel().getCounters().getReviewsCounter() > 0) {
            viewPager.setCurrentItem(1);
            ExtranetApplication.instance.getComponent().setReviewsDetailScreenOpen(true);
        } else {
            ExtranetApplication.instance.getComponent().setReviewsDetailScreenOpen(false);
        }

    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
    }

    private void setupMultiStateView() {
        tabStateView.setViewResource(R.layout.view_multistate_error, MultiStateView.ViewState.ERROR);
        // The listener is attached before the first LOADING state, so that state already spins the
        // progress wheel and hides the tabs.
        tabStateView.setOnChangeViewStateListener(new MultiStateListener(this));
        tabStateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }
}
