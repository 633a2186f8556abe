/*
 * Shows a paged list of hotel reviews and reports unread ones to the server as read. bindViews
 * creates the adapter, the summary request and the views, and onActivityCreated then wires the
 * RecyclerLoaderView and MultiStateView before starting the first page load, or showing a
 * no-connection error when offline. Each loaded page is appended to the adapter, and while the
 * component flags the reviews detail screen as open, the unread review IDs are sent in a separate
 * request. The state view listener turns the bundle flags "error_no_wifi" and "error_empty" into a
 * message, an icon and a button action. onDestroy cancels the list request and unsubscribes the
 * latest mark-read request.
 */
package com.lornenia.extranet.android.view.fragments.customerexperience;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.model.auth.MyHotel;
import com.lornenia.extranet.android.presenter.filter.ScreenName;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.rest.network.NetworkUtils;
import com.lornenia.extranet.android.rest.requests.reviews.HotelReviewsRequest;
import com.lornenia.extranet.android.rest.requests.reviews.HotelReviewsSummaryRequest;
import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.click.DebouncedClickListener;
import com.lornenia.extranet.android.view.components.buttons.ButtonFlat;
import com.lornenia.extranet.android.view.components.snackbar.ActionListener;
import com.lornenia.extranet.android.view.components.multistateview.MultiStateView;
import com.lornenia.extranet.android.view.components.progress.CircleProgressView;
import com.lornenia.extranet.android.view.components.recycler.RecyclerLoaderView;
import com.lornenia.extranet.android.view.components.recycler.listeners.RefreshListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestFinishedListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestNotStartedListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestPrepareListener;
import com.lornenia.extranet.android.view.components.textview.CustomTextView;
import com.lornenia.extranet.android.view.components.ui.FabHelper;
import com.lornenia.extranet.android.view.components.util.ViewUtils;
import com.lornenia.extranet.android.view.fragments.base.FragmentNavigator;
import com.lornenia.extranet.android.view.fragments.base.LayoutFragment;

import java.util.ArrayList;

import rx.functions.Action1;

public class ReviewsDetailFragment extends LayoutFragment {

    /**
     * Static, so one value is shared by every instance; it is written only after a non-empty page
     * loads, as the milliseconds elapsed since loadStartTime.
     */
    static long lastLoadTimeMillis = 0L;

    // Screen views
    MultiStateView stateView;
    RecyclerLoaderView recyclerLoader;

    // Views
    FloatingActionButton fab;

    HotelReviewsAdapter adapter;

    /**
     * Created in bindViews and handed to the loader in setupRecycler, so bindViews must run before
     * setupRecycler.
     */
    private BaseRequest reviewsRequest;
    /**
     * Null until markReviewsAsReadOnBackend finds unread IDs; each such call replaces it with a
     * new request.
     */
    private BaseRequest markReadRequest;

    public ReviewsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Relies on adapter, fab and recyclerLoader from bindViews. In AUTOMATIC mode with threshold
     * 5, the next page is requested as the list nears its end, and each page is counted as one
     * item.
     */
    private void setupRecycler() {
        recyclerLoader.setAdapter(adapter);
        recyclerLoader.setErrorTargetView(getCoordinatorLayout());
        recyclerLoader.setRequest(reviewsRequest);

        recyclerLoader.setFloatingButton(fab);
        recyclerLoader.setLoadMode(RecyclerLoaderView.LoadMode.AUTOMATIC);
        recyclerLoader.setLoadThreshold(5);
        recyclerLoader.setItemsPerPage(1);

        // Raised when the loader does not start a request; it is shown as the no-connection error.
        recyclerLoader.setOnRequestNotStartedListener(new RequestNotStartedListener() {
            @Override
            public void onRequestNotStarted() {
                Bundle extras = new Bundle();
                extras.putBoolean("error_no_wifi", true);
                stateView.setViewState(MultiStateView.ViewState.ERROR, extras);
            }
        });

        // Always allows the request and leaves params unchanged.
        recyclerLoader.setOnRequestPrepareListener(new RequestPrepareListener() {
            @Override
            public boolean onRequestPrepare(Bundle params) {
                return true;
            }
        });
        // On refresh, IDs still unread in the adapter are sent first, but only while the component
        // reports the detail screen as open.
        recyclerLoader.setOnRefreshStartListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                if (ExtranetApplication.instance.getComponent().isReviewsDetailScreenOpen()) {
                    markReviewsAsReadOnBackend();
                }
            }
        });
        recyclerLoader.setOnRequestFinishedListener(new RequestFinishedListener() {
            @Override
            public void onError(Throwable message) {
                Bundle extras = new Bundle();
                // With "error_no_wifi" false and no "error_empty", the state view falls through to
                // the generic error text.
                extras.putBoolean("error_no_wifi", false);
                stateView.setViewState(MultiStateView.ViewState.ERROR, extras);
                showError(message, new ActionListener() {
                    @Override
                    public void onAction() {
                        recyclerLoader.clearEndReached();
                        // Retry clears the end flag and reloads, passing false while on page 1
                        // (the same value the first load uses) and true on any later page.
                        recyclerLoader.loadNextPage(recyclerLoader.getCurrentPage() != 1);
                    }
                });

                // The screen load is tracked even on failure, but only when the detail screen is
                // open.
                if (ExtranetApplication.instance.getComponent().isReviewsDetailScreenOpen())
                    trackScreenLoad();
            }

            @Override
            public boolean onLoaded(Object result) {
                // Unchecked cast: the loader's result must be an ArrayList, or this throws
                // ClassCastException.
                ArrayList data = (ArrayList) result;
                // An empty page switches to the empty state, whose button leads home instead of
                // retrying.
                if (data.isEmpty()) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("error_empty", true);
                    stateView.setViewState(MultiStateView.ViewState.ERROR, extras);
                } else {
                    // Later pages find CONTENT already set and skip re-setting it.
                    if (!stateView.getViewState().equals(MultiStateView.ViewState.CONTENT)) {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT, null);
                    }
                    // Pages accumulate in the adapter, so the unread count is recomputed over
                    // every page loaded so far.
                    adapter.getItems().addAll(data);
                    adapter.updateUnreadCount(adapter.getUnreadReviewIds().size());
                    adapter.notifyDataSetChanged();


                    if (ExtranetApplication.instance.getComponent().isReviewsDetailScreenOpen()) {
                        markReviewsAsReadOnBackend();
                        trackScreenLoad();
                    }

                    // Finished with success -> tracking
                    lastLoadTimeMillis = System.currentTimeMillis() - loadStartTime;
                }
                return false;
            }
        });

        // The layout may have no FAB. When present, it starts hidden and a tap scrolls the list
        // back to the first item.
        if (fab != null) {
            FabHelper.animateFabVisibility(fab, false);
            FabHelper.setFabClickListener(fab, new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    recyclerLoader.getRecyclerView().scrollToPosition(0);
                }
            });
        }
    }

    /**
     * The listener is attached before LOADING is set, so the first state change already starts the
     * progress wheel.
     */
    private void setupStateView() {
        stateView.setOnChangeViewStateListener(new MultiStateView.ViewStateBundleListener() {

            @Override
            public void onViewStateChanged(MultiStateView.ViewState viewState, Bundle extras) {
                // Progress wheel
                CircleProgressView progressWheel = (CircleProgressView) stateView.findViewById(R.id.progress_wheel);
                if (viewState.equals(MultiStateView.ViewState.LOADING)) {
                    progressWheel.spin();
                } else {
                    progressWheel.stopSpinning();
                }

                // Error view
                if (viewState.equals(MultiStateView.ViewState.ERROR)) {
                    // extras is read only for ERROR, and every ERROR state this class sets passes
                    // a non-null bundle.
                    boolean isWifiError = extras.getBoolean("error_no_wifi", false);
                    boolean isEmptyState = extras.getBoolean("error_empty", false);
                    CustomTextView msg = (CustomTextView) stateView.findViewById(R.id.error_msg);
                    ImageView img = (ImageView) stateView.findViewById(R.id.error_img);
                    ButtonFlat retryBtn = (ButtonFlat) stateView.findViewById(R.id.retry_btn);

                    // The default retry handler always reloads with true. The empty-state branch
                    // replaces it with navigation home.
                    retryBtn.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            recyclerLoader.clearEndReached();
                            recyclerLoader.loadNextPage(true);
                        }
                    });

                    // The FAB is hidden whenever any error view is shown.
                    FabHelper.setFabVisibility(fab, View.GONE);

                    // The no-connection flag is checked first, so a bundle carrying both flags
                    // shows the no-connection view.
                    if (isWifiError) {
                        msg.setText(getString(R.string.no_connection_available));
                        ViewUtils.setBackgroundCompat(img, ContextCompat.getDrawable(getContext(), R.drawable.ic_signal_wifi_off));

                        retryBtn.setText(getString(R.string.snackbar_retry_action_label));
                    } else if (isEmptyState) {
                        msg.setText(getString(R.string.customer_exp_empty_msg));
                        ViewUtils.setBackgroundCompat(img, ContextCompat.getDrawable(getContext(), R.drawable.ic_rate_review));

                        retryBtn.setText(getString(R.string.empty_back_to_home));
                        retryBtn.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                FragmentNavigator.showHome(getMainActivity());
                            }
                        });
                    } else {
                        msg.setText(getString(R.string.error_request_default));
                        ViewUtils.setBackgroundCompat(img, ContextCompat.getDrawable(getContext(), R.drawable.ic_report_problem));

                        retryBtn.setText(getString(R.string.snackbar_retry_action_label));
                    }
                }
            }
        });
        stateView.setViewState(MultiStateView.ViewState.LOADING, null);
    }

    /**
     * The app bar is hidden only when the inflated layout contains one.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Hide the app bar
        if (rootView != null && rootView.findViewById(R.id.app_bar_layout) != null)
            rootView.findViewById(R.id.app_bar_layout).setVisibility(View.GONE);

        return rootView;
    }

    @Override
    protected void bindViews(View rootView) {
        // Reviews list
        stateView = (MultiStateView) rootView.findViewById(R.id.reviews_list_multistateview);
        recyclerLoader = (RecyclerLoaderView) rootView.findViewById(R.id.customer_reviews_recycler_loader);

        // The adapter starts without items; rows are added by onLoaded.
        adapter = new ReviewsAdapter(null);
        reviewsRequest = new HotelReviewsSummaryRequest();
        fab = (FloatingActionButton) rootView.findViewById(R.id.customer_reviews_fab);
    }

    /**
     * Supplies the adapter's Context from the hosting main activity.
     */
    private class ReviewsAdapter extends HotelReviewsAdapter {

        public ReviewsAdapter(ArrayList dataSet) {
            super(dataSet);
        }

        @Override
        protected Context getContext() {
            return getMainActivity();
        }
    }

    @Override
    protected ScreenName getScreen() {
        return ScreenName.REVIEWS_DETAIL;
    }

    /**
     * Reads the unread IDs from the adapter. If there are any, it sends them with the current
     * hotel's id, and the callbacks only log the outcome, leaving the adapter untouched. If there
     * are none, it zeroes the hotel's local reviews counter.
     */
    public void markReviewsAsReadOnBackend() {
        AppLog.logDebug(tag, "ReviewsDetailFragment: markReviewsAsReadOnBackend -> Marking reviews as read...");
        ArrayList<String> reviewIds = adapter.getUnreadReviewIds();
        if (!reviewIds.isEmpty()) {
            // Kept in a field so onDestroy can unsubscribe it.
            markReadRequest = new HotelReviewsRequest();

            // Arguments
            Bundle args = new Bundle();
            MyHotel myHotel = ExtranetApplication.instance.getComponent().getCurrentHotel();
            // The hotel id is sent as its String form alongside the list of review IDs.
            args.putString("bundle_hotel_id", String.valueOf(myHotel.getHotel().getId()));
            args.putStringArrayList("bundle_reviews_uri_list", reviewIds);
            // The Handler is bound to the calling thread's Looper, which is where the logging
            // callbacks run.
            markReadRequest.setParams(args).executeAsync(new Handler(), new Action1<Object>() {
                @Override
                public void call(Object result) {
                    AppLog.logDebug(tag, "ReviewsDetailFragment: markReviewsAsReadOnBackend -> DONE!");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    AppLog.logException(tag, "ReviewsDetailFragment: markReviewsAsReadOnBackend -> ERROR!", throwable);
                }
            });
        } else {
            // Nothing unread: reset the unread counter
            MyHotel myHotel = ExtranetApplication.instance.getComponent().getCurrentHotel();
            if (myHotel != null && myHotel.getCounters() != null)
                myHotel.getCounters().setReviewsCounter(0);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_experience_reviews_detail;
    }


    /*=================================================================================================================*/
    /* LIFECYCLE */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The recycler is wired before the state view, so the loader's listeners exist before any
        // load can start.
        super.onActivityCreated(savedInstanceState);
        setupRecycler();
        setupStateView();
        // Start load
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            stateView.setViewState(MultiStateView.ViewState.LOADING, null);
            recyclerLoader.loadNextPage(false);
        } else {
            Bundle extras = new Bundle();
            extras.putBoolean("error_no_wifi", true);
            stateView.setViewState(MultiStateView.ViewState.ERROR, extras);
        }
    }

    @Override
    public void onDestroy() {
        // The pending list request is cancelled and the mark-read subscription, if any, is
        // dropped, so their callbacks do not touch this fragment after destruction.
        super.onDestroy();

        // Cancel any reviews requests
        recyclerLoader.cancelRequest();
        if (markReadRequest != null && markReadRequest.getSubscription() != null)
            markReadRequest.getSubscription().unsubscribe();
    }

}
