package com.lornenia.extranet.android.view.components.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 * Pull-to-refresh that asks its CanScrollCheck before a pull may start, and calls its
 * RefreshCallback when the pull passes the trigger distance.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The indicator stays until stopRefresh() or resetRefresh().
     */
    public static final int REFRESH_MODE_PULL = 1;

    /**
     * The indicator goes away as soon as the refresh starts.
     */
    public static final int REFRESH_MODE_SWIPE = 0;

    public interface CanScrollCheck {
        boolean isRefreshable();
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    private CanScrollCheck refreshCheck;

    private RefreshCallback refreshCallback;

    private int refreshMode = REFRESH_MODE_PULL;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(this);
    }

    /**
     * @param distance in dp
     */
    public void setTriggerDistance(int distance) {
        setDistanceToTriggerSync(ViewUtils.dpToPx(distance, getResources()));
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setOnRefreshListener(RefreshCallback callback) {
        this.refreshCallback = callback;
    }

    public void setRefreshCheckHandler(CanScrollCheck check) {
        this.refreshCheck = check;
    }

    /**
     * Ends a refresh that has finished.
     */
    public void stopRefresh() {
        setRefreshing(false);
    }

    /**
     * Drops any refresh in progress, before the content is reloaded in another way.
     */
    public void resetRefresh() {
        setRefreshing(false);
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp() || (refreshCheck != null && !refreshCheck.isRefreshable());
    }

    @Override
    public void onRefresh() {
        if (refreshMode != REFRESH_MODE_PULL) {
            setRefreshing(false);
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }
}
