/*
 * Drives a full-screen dashboard list. A subclass supplies the toolbar title, the request, an
 * error message and how to fill the content container. After the activity is created, the request
 * is built once and run through the application's network check; a pull-to-refresh or a matching
 * refresh signal reruns it. The loading flag, the content dimming and the MultiStateView state are
 * shared with the listener objects in this package, which call back into startRefresh, stopRefresh
 * and setContentAlpha. The request's subscription is dropped in onStop.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.ui.DrawerHelper;
import com.lornenia.extranet.android.view.components.ui.ToolbarHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.ToolbarFragment;

public abstract class BaseDashboardFragment extends ToolbarFragment {

    /* Views */
    MultiStateView stateView;
    private SwipeRefreshLayout swipeRefresh;
    LinearLayout contentContainer;

    /* State */
    private BaseRequest listRequest;
    /**
     * True between startRefresh and stopRefresh. The load and error paths check it so a refresh is
     * only ended while one is under way.
     */
    boolean loading = false;

    protected abstract String getToolbarTitle();

    protected abstract BaseRequest createRequest();

    protected abstract String getErrorMessage();

    protected abstract void fillContent(LinearLayout contentContainer,
                                        Object list);

    @Override
    protected void onRefreshRequested(int src, Bundle data) {
        super.onRefreshRequested(src, data);
        // Only a source value of 2 starts a refresh. Other sources only reach the superclass
        // handler.
        if (src == 2) {
            startRefresh();
        }
    }

    @Override
    protected void bindViews(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.multistateview);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        contentContainer = ((LinearLayout) view.findViewById(R.id.content_container));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_list_expanded;
    }

    @Override
    protected void configureToolbar() {
        ToolbarHelper.setToolbarVisibility(getToolbar(), View.VISIBLE);
        ToolbarHelper.setToolbarTitle(getToolbar(), getToolbarTitle());
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.ic_close,
                new BackClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created once here and reused by every later loadData call. swipeRefresh and stateView
        // must already be bound when this runs.
        listRequest = createRequest();

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blueTwo),
                getResources().getColor(R.color.blueOne), getResources().getColor(R.color.blueTwo),
                getResources().getColor(R.color.blueOne));

        swipeRefresh.setOnRefreshListener(new RefreshTrigger(this));

        stateView.setOnChangeViewStateListener(new ViewStateChangeListener(this));

        // The state listener is attached first, so this LOADING state already starts the progress
        // wheel for the first load.
        stateView.setViewState(MultiStateView.ViewState.LOADING);

        loadData();
    }

    @Override
    protected void initViews() {
        DrawerHelper.setLockMode(getDrawerLayout(), DrawerHelper.DrawerLockMode.HIDDEN);
    }

    @Override
    protected ScreenName getScreen() {
        return null;
    }

    /**
     * Animates each current child to the given alpha over 200 ms. Children added afterwards are
     * not affected.
     */
    void setContentAlpha(float alpha) {
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            contentContainer.getChildAt(i).animate().alpha(alpha)
                    .setDuration(200);
        }
    }

    @Override
    public boolean useDrawer() {
        return false;
    }

    /**
     * The early switch to the error view applies only while no rows are shown. With rows present,
     * a lost connection does not replace them, and the method goes on to checkNetworkAndRun.
     */
    final void loadData() {
        // check network and return to error view if not available
        if (contentContainer.getChildCount() == 0
                && !NetworkUtils.isNetworkAvailable(getMainActivity())) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
            if (loading) {
                stopRefresh();
            }
            return;
        }

        // run the request; end a pending refresh if it could not be started
        if (!ExtranetApplication.instance.checkNetworkAndRun(getMainActivity().getRootLayout(), listRequest,
                new ExpandedListSuccessAction(this),
                new ExpandedListErrorAction(this))) {
            if (loading) {
                stopRefresh();
            }
        }
    }

    final void startRefresh() {
        loading = true;
        // Content is disabled and dimmed to half alpha while the request runs. stopRefresh
        // reverses both and hides the swipe spinner.
        ViewUtils.setEnabledRecursive(contentContainer, false);
        setContentAlpha(0.5f);
        loadData();
    }

    final void stopRefresh() {
        loading = false;
        ViewUtils.setEnabledRecursive(contentContainer, true);
        setContentAlpha(1f);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The request or its subscription may be null, for example before any run. Only an
        // existing subscription is unsubscribed.
        if (listRequest != null && listRequest.getSubscription() != null) {
            listRequest.getSubscription().unsubscribe();
        }
    }

}
