/*
 * Base for list screens that show a recycler view inside a swipe-refresh layout, wrapped by a
 * multi-state view with loading, content and error states. onActivityCreated wires the state
 * listener and pull-to-refresh, shows LOADING and starts loadData. loadData checks language and
 * connectivity, then runs the request through the application with SuccessAction and ErrorAction,
 * which call hideLoading and pick the final state. Views come from bindViews, so every setup step
 * needs onCreateView to have run first.
 */
package com.lornenia.extranet.android.view.fragments.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.recycler.LimitedLinearLayoutManager;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

import rx.functions.Action1;

public abstract class RefreshableListFragment extends LayoutFragment {

    protected MultiStateView stateView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    public PopupWindow popupWindow;
    /**
     * When true, refreshData stops the spinner without loading again.
     */
    protected boolean loaded = false;
    /**
     * True only between a refresh started by refreshData and the next hideLoading; the first load
     * from onActivityCreated leaves it false.
     */
    public boolean loading = false;

    @Override
    protected ScreenName getScreen() {
        return null;
    }

    protected abstract void checkLanguageChange();

    protected abstract boolean hasContent(Object response);

    // Set up pull to refresh
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne),
                ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne)
        );
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    // Set up the Multi state view
    private void setupStateView() {
        stateView.setOnChangeViewStateListener(new ViewStateListener(this));
        // LOADING is set after the listener is attached, so ViewStateListener starts the progress
        // wheel.
        stateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }

    final void refreshData() {


        if (loaded==true)
            swipeRefreshLayout.setRefreshing(false);
        else {
            loading = true;
            // Half alpha dims the current list while new data loads; hideLoading restores full
            // opacity.
            ViewUtils.animateAlpha(recyclerView, 0.5F);
            loadData();
        }
    }

    final void hideLoading() {
        // Guarded so only a refresh is undone; after the first load, for example, loading is false
        // and this does nothing.
        if (loading){
            loading = false;
            ViewUtils.animateAlpha(recyclerView, 1F);
            swipeRefreshLayout.setRefreshing( false );
        }
    }

    final void loadData() {


        // Runs before each load attempt, whether from startup, a pull, refresh() or the retry
        // button.
        checkLanguageChange();

        if (!NetworkUtils.isNetworkAvailable( getMainActivity())) {
            hideLoading();

            Bundle bundle = new Bundle();
            bundle.putBoolean( "error_no_wifi", true );
            // Offline case: error_no_wifi true makes ViewStateListener show the no-connection text
            // and icon, and no request is sent.
            stateView.setViewState( MultiStateView.ViewState.ERROR, bundle );
            return;
        }

            ExtranetApplication.instance.checkNetworkAndRun(
                    getCoordinatorLayout(),
                    request,
                    createSuccessAction(),
                    createErrorAction());
    }

    private Action1<Object> createSuccessAction() {
        return new SuccessAction(this);
    }

    private Action1<Throwable> createErrorAction() {
        return new ErrorAction(this);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void onStop() {
        dismissPopup();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        dismissPopup();
        super.onBackPressed();
    }

    protected void setupRecyclerView( RecyclerView.Adapter<RecyclerView.ViewHolder> adapter ) {
        // Subclasses call this with their adapter once views are bound; fixed size tells the
        // recycler view that adapter changes do not alter its own size.
        LimitedLinearLayoutManager llm = new LimitedLinearLayoutManager( getContext(), true );
        recyclerView.setLayoutManager( llm );
        recyclerView.setHasFixedSize( true );
        recyclerView.setAdapter( adapter );
    }

    @Override
    protected void bindViews( View v ) {
        stateView = (MultiStateView) v.findViewById( R.id.multistateview );
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById( R.id.swipe_refresh_layout );
        recyclerView = (RecyclerView) v.findViewById( R.id.recycler_view );
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain multistateview, swipe_refresh_layout and recycler_view for
        // bindViews to find them.
        return R.layout.fragment_calendar_month_view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Both listeners must be in place before loadData, whose callbacks change the state and
        // stop the spinner.
        setupStateView();
        setupSwipeRefresh();
        loadData();
    }

    public void refresh(){
        // Shows the spinner in code, since no swipe gesture did it, then follows the same path as
        // a pull.
        swipeRefreshLayout.setRefreshing( true );
        refreshData();
    }
}
