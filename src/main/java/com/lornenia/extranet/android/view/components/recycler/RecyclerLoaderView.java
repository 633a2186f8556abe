package com.lornenia.extranet.android.view.components.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.R;
import com.lornenia.extranet.android.rest.core.BaseRequest;
import com.lornenia.extranet.android.util.preferences.SessionPreferences;
import com.lornenia.extranet.android.util.datetime.DateUtils;
import com.lornenia.extranet.android.view.components.recycler.animation.RecyclerItemAnimator;
import com.lornenia.extranet.android.view.components.recycler.listeners.EmptyListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RefreshListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestFinishedListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestNotStartedListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.RequestPrepareListener;
import com.lornenia.extranet.android.view.components.recycler.listeners.ScrollListener;
import com.lornenia.extranet.android.view.components.ui.FabHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Pull-to-refresh list that loads pages through a BaseRequest and appends them to its adapter. A
 * null item at the end of the adapter stands for the loading row.
 */
public class RecyclerLoaderView<T> extends SwipeRefreshLayout {

    static final String TAG = RecyclerLoaderView.class.getSimpleName();

    RecyclerView recyclerView;

    LimitedLinearLayoutManager layoutManager;

    BaseRecyclerAdapter<T> adapter;

    FloatingActionButton floatingButton;

    private View errorTargetView;

    int floatingButtonType;

    private BaseRequest request;

    private Bundle requestParams;

    private RequestPrepareListener onRequestPrepareListener;

    RequestFinishedListener onRequestFinishedListener;

    private RefreshListener onRefreshStartListener;

    private RequestNotStartedListener onRequestNotStartedListener;

    EmptyListener onEmptyListener;

    ScrollListener onScrollListener;

    /**
     * One-based page to request next. Starts at 1 and advances only when a page reports loaded
     * data.
     */
    int currentPage;

    /**
     * -1 means no page cap. With a cap, ScrollHandler stops auto loading once loadedPageCount
     * reaches it.
     */
    int maxPageCount = -1;

    int loadedPageCount = 0;

    /**
     * Auto load fires when the first visible position plus this value reaches the number of items
     * not on screen.
     */
    int loadThreshold = 2;

    private int itemsPerPage = 5;

    LoadMode loadMode = LoadMode.AUTOMATIC;

    public enum LoadMode {
        AUTOMATIC,
        MANUAL
    }

    /**
     * Items saved by refresh() so a failed request can put them back. Null when there is nothing
     * to restore.
     */
    List<T> backupItems;

    private int backupPage;

    private long backupTimestamp;

    private long timestamp;

    /**
     * Blocks overlapping requests. It is set before a request starts and cleared only when the
     * loading row is removed.
     */
    boolean loading = false;

    /**
     * While true, neither loadNextPage nor scrolling start requests, until clearEndReached() or
     * refresh() runs.
     */
    boolean endReached = false;

    public RecyclerLoaderView(Context context) {
        this(context, null);
    }

    public RecyclerLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.comp_recycler_loader_view, this);

        // Type 0 makes ScrollHandler show the floating button once the list is scrolled past its
        // first item.
        setFloatingButtonType(0);

        currentPage = 1;

        recyclerView = (RecyclerView) findViewById(R.id.content_recycler_view);
        // The bottom offset limit starts disabled; setOverScrollAllowed switches it.
        layoutManager = new LimitedLinearLayoutManager(getContext(), false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(300L);
        recyclerView.addOnScrollListener(new ScrollHandler(this));

        // The swipe gesture calls refresh(), which reloads from page 1.
        setOnRefreshListener(new RefreshHandler(this));
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne),
                ContextCompat.getColor(getContext(), R.color.blueTwo),
                ContextCompat.getColor(getContext(), R.color.blueOne));
    }

    /**
     * Fills the request params for the current page and returns false when the prepare listener
     * vetoes the request. The timestamp is taken only on page 1, so later pages reuse it; pages 2
     * and 3 send the same value as page 1.
     */
    private boolean prepareRequest() {
        boolean shouldRequest = true;

        if (requestParams == null) {
            requestParams = new Bundle();
        }

        if (currentPage == 1) {
            timestamp = DateUtils.currentTimeSeconds();
        }

        SessionPreferences session = ExtranetApplication.instance.getComponent();
        requestParams.putString("bundle_hotel_id", String.valueOf(session.getCurrentHotel().getHotel().getId()));
        requestParams.putInt("bundle_page", currentPage);
        requestParams.putInt("bundle_per_page", itemsPerPage);
        requestParams.putLong("bundle_timestamp", timestamp);

        if (onRequestPrepareListener != null) {
            // The listener receives the params before they reach the request, and its return value
            // decides whether the request is sent.
            shouldRequest = onRequestPrepareListener.onRequestPrepare(requestParams);
        }

        request.setParams(requestParams);

        return shouldRequest;
    }

    /**
     * Clears the loading flag and drops the trailing null loading row if there is one. An empty
     * list, or one ending in a real item, is left as is.
     */
    final void removeProgressItem() {
        loading = false;

        // No estamos cargando ninguna página adicional => no hay item load en el RecyclerView
        if (adapter.getItems() != null && adapter.getItemCount() > 0 &&
                adapter.getItems().get(adapter.getItemCount() - 1) == null) {
            adapter.removeLastItem();
        }
    }

    /**
     * Puts back the list saved by refresh(), along with its page and timestamp. The backup is then
     * cleared, so it is restored at most once. Does nothing when no backup exists.
     */
    final void restoreBackupItems() {
        if (backupItems != null) {
            adapter.getItems().clear();
            adapter.getItems().addAll(backupItems);
            adapter.notifyDataSetChanged();

            currentPage = backupPage;
            timestamp = backupTimestamp;

            // -1 marks the backup page and timestamp as unset.
            backupPage = -1;
            backupTimestamp = -1;
            backupItems = null;

            hideRefreshIndicator();
        }
    }

    private Action1 successAction() {
        return new RequestSuccessAction(this);
    }

    private Action1<Throwable> errorAction() {
        return new RequestErrorAction(this);
    }

    /**
     * Fija el número de items para iniciar el auto load del siguiente page del recycler view
     *
     * @param loadThreshold {@link int} Número antes del final de la lista donde se comienza a hacer auto load
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setLoadThreshold(int loadThreshold) {
        this.loadThreshold = loadThreshold;
        return this;
    }

    public RecyclerLoaderView setFloatingButton(FloatingActionButton floatingButton) {
        this.floatingButton = floatingButton;
        return this;
    }

    /**
     * Establece el view donde se mostraran los errores (en un {@link android.support.design.widget.Snackbar})
     * internos al cargar el recycler
     *
     * @param errorTargetView {@link View} Vista donde se mostrará el Snackbar
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setErrorTargetView(View errorTargetView) {
        this.errorTargetView = errorTargetView;
        return this;
    }

    public RecyclerLoaderView setRequest(BaseRequest request) {
        this.request = request;
        return this;
    }

    public RecyclerLoaderView setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
        return this;
    }

    /**
     * Asigna un Listener que se ejecutará en caso de que no exista ningún resultado y
     * el adaptador del recycler quede vacío.
     *
     * @param onEmptyListener {@link EmptyListener}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setOnEmptyListener(EmptyListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
        return this;
    }

    /**
     * Asigna el listener a ejecutar en caso de que no fuera posible iniciar el request del requester.
     *
     * @param onRequestNotStartedListener {@link RequestNotStartedListener}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setOnRequestNotStartedListener(RequestNotStartedListener onRequestNotStartedListener) {
        this.onRequestNotStartedListener = onRequestNotStartedListener;
        return this;
    }

    /**
     * Asigna un Listener para evento se despliega justo antes de que se dispare el request
     * por un evento de refresco
     *
     * @param onRefreshStartListener {@link RefreshListener}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setOnRefreshStartListener(RefreshListener onRefreshStartListener) {
        this.onRefreshStartListener = onRefreshStartListener;
        return this;
    }

    /**
     * Asigna un listener para ejecutar cuando el request finaliza, con resultado o con error
     *
     * @param onRequestFinishedListener {@link RequestFinishedListener}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setOnRequestFinishedListener(RequestFinishedListener onRequestFinishedListener) {
        this.onRequestFinishedListener = onRequestFinishedListener;
        return this;
    }

    /**
     * Asigna un listener para ejecutar en tiempo de ejecución del request,
     * antes de asignar los parámetros al request
     *
     * @param onRequestPrepareListener {@link RequestPrepareListener}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setOnRequestPrepareListener(RequestPrepareListener onRequestPrepareListener) {
        this.onRequestPrepareListener = onRequestPrepareListener;
        return this;
    }

    /**
     * Must be called before loadNextPage, which throws while the adapter is null.
     */
    public RecyclerLoaderView setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * Throws if the request, adapter, prepare listener, finished listener or error target view is
     * missing; these checks run even after the end is reached. Otherwise it requests the next page
     * unless the end was reached or a request is already running.
     */
    public void loadNextPage(boolean canShowLoadingItem) {
        if (request == null) {
            throw new RuntimeException("RecyclerLoader needs a BaseRequest assigned: " +
                    "use setRequest()");
        } else if (adapter == null) {
            throw new RuntimeException("RecyclerLoader needs an Adapter for RecyclerView assigned: " +
                    "use setAdapter()");
        } else if (onRequestPrepareListener == null) {
            throw new RuntimeException("RecyclerLoader needs a OnRequestPrepareListener assigned: " +
                    "use setOnRequestPrepareListener()");
        } else if (onRequestFinishedListener == null) {
            throw new RuntimeException("RecyclerLoader needs a OnRequestFinishedListener assigned: " +
                    "use setOnRequestFinishedListener()");
        } else if (errorTargetView == null) {
            throw new RuntimeException("RecyclerLoaded needs a View where the Snackbar error " +
                    "messages will appear: use setTargetViewForErrors()");

        // Ya se cargó la última página en el recycler view, no crear nuevos requests
        } else if (!endReached) {
            if (!loading && prepareRequest()) {
                // Verificar si se necesita o no el item load al final del recycler view
                if (adapter.getItems() != null && adapter.getItemCount() > 0 &&
                        adapter.getItems().get(adapter.getItemCount() - 1) != null && canShowLoadingItem) {
                    // The loading row is added only when the list is non-empty, does not already
                    // end in one, and the caller allows it. refresh() passes false because it has
                    // just cleared the list.
                    adapter.addItem(null);
                }

                // Set before the request starts, so scroll events fired meanwhile do not queue a
                // second request.
                loading = true;
                // A false result means the request did not start, so the loading row, flag and
                // refresh indicator are undone here.
                boolean requestStarted = ExtranetApplication.instance.checkNetworkAndRun(errorTargetView,
                        request, successAction(),
                        errorAction());

                if (!requestStarted) {
                    removeProgressItem();
                    hideRefreshIndicator();
                    if (onRequestNotStartedListener != null) onRequestNotStartedListener.onRequestNotStarted();
                }
            }
        }
    }

    /**
     * Fija el número de elementos por página
     * @param itemsPerPage {@link int}
     * @return {@link RecyclerLoaderView}
     */
    public RecyclerLoaderView setItemsPerPage(int itemsPerPage) {
        // Sent as bundle_per_page; the default is 5.
        this.itemsPerPage = itemsPerPage;
        return this;
    }

    /**
     * Reloads from page 1. The current items, page and timestamp are backed up first so that an
     * error can restore them; an empty first page discards the backup.
     */
    public void refresh() {
        setRefreshing(true);

        if (onRefreshStartListener != null) onRefreshStartListener.onRefresh();

        if (floatingButton != null) FabHelper.setFabVisibility(floatingButton, View.GONE);

        // A next-page load still running is dropped so the reload from page 1 can start.
        if (loading) {
            cancelRequest();
            removeProgressItem();
        }

        // Backup del estado actual
        backupPage = currentPage;
        backupTimestamp = timestamp;

        // Reiniciar el número de página
        currentPage = 1;

        // Remover items y hacer backup
        backupItems = new ArrayList<>();
        backupItems.addAll(adapter.getItems());
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();

        // Cleared before loading; otherwise a list that had reached its end would never reload.
        clearEndReached();
        loadNextPage(false);

        // No request started, so the previous list is put back.
        if (!loading) restoreBackupItems();
    }

    public void hideRefreshIndicator() {
        setRefreshing(false);
    }

    public void markEndReached() {
        endReached = true;
    }

    public void clearEndReached() {
        endReached = false;
    }

    /**
     * Unsubscribes the running request if there is one. The loading flag and loading row are left
     * untouched.
     */
    public void cancelRequest() {
        if (request != null && request.getSubscription() != null) {
            request.getSubscription().unsubscribe();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setFloatingButtonType(int floatingButtonType) {
        this.floatingButtonType = floatingButtonType;
    }

    /**
     * The flag goes straight to the layout manager's limit switch; true enables its bottom offset
     * handling.
     */
    public void setOverScrollAllowed(boolean overScrollAllowed) {
        if (layoutManager != null) layoutManager.setLimitEnabled(overScrollAllowed);
    }
}
