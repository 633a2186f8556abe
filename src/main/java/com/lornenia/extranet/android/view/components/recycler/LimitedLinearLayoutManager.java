/*
 * Vertical linear layout manager that, when its limit flag is on, lets the list scroll past its
 * end until the last row's bottom sits 88 dp above the bottom edge. scrollVerticallyBy scrolls
 * through the parent first; on a downward drag the parent could not fully consume, it shifts all
 * children up and sets offsetApplied. onLayoutChildren replays a 10 px scroll after every layout
 * while that flag holds, which puts the content back in place.
 */
package com.lornenia.extranet.android.view.components.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.extranet.android.util.log.AppLog;
import com.lornenia.extranet.android.view.components.util.ViewUtils;

/**
 *         {@link RecyclerView.LayoutManager} para el {@link RecyclerLoaderView} que verifica
 *         que no se sobre-extienda el último ViewHolder del RecyclerView.
 */
public class LimitedLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = LimitedLinearLayoutManager.class.getSimpleName();

    private boolean limitEnabled;

    private int bottomOffset;

    private boolean offsetApplied;

    public LimitedLinearLayoutManager(Context context, boolean limitEnabled) {
        super(context);
        this.limitEnabled = limitEnabled;
        this.offsetApplied = false;
        initBottomOffset(context);
    }

    private void initBottomOffset(Context context) {
        this.bottomOffset = ViewUtils.dpToPx(88.0F, context.getResources());
    }

    public void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Pequeño scroll para recolocar el contenido si se había aplicado un offset
        if (offsetApplied) scrollVerticallyBy(10, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = 0;
        int extractedScrolled = super.scrollVerticallyBy(dy, recycler, state);

        View firstView = getChildAt(0);
        View lastView = getChildAt(getChildCount() - 1);

        // Nothing is adjusted and zero is reported unless the visible children span more than the
        // height less the band.
        if (firstView != null && lastView != null &&
                getDecoratedBottom(lastView) - getDecoratedTop(firstView) > getHeight() - bottomOffset) {

            // Si se permite hacer over scroll
            if (limitEnabled) {
                // Scrolling hacia abajo con desplazamiento no consumido
                if (dy > 0 && dy - extractedScrolled > 0) {
                    int maxBottom = getDecoratedBottom(lastView);

                    // Example: height 1000 px, band 200 px, last bottom 1000, dy 50: 950 > 800, so
                    // the children move up 200 and the last bottom rests at 800.
                    if (maxBottom - dy > getHeight() - bottomOffset) {
                        offsetChildrenVertical(-(maxBottom - (getHeight() - bottomOffset)));
                        offsetApplied = true;
                        AppLog.logDebug(TAG, "dy -> " + dy);
                    }
                } else if (getDecoratedBottom(lastView) >= getHeight()) {
                    // A scroll other than an unconsumed downward drag ends the replay once the
                    // last row's bottom is at or below the bottom edge.
                    offsetApplied = false;
                }
            }

            scrolled = extractedScrolled;
        }

        return scrolled;
    }
}
