/*
 * Reacts to each scroll of the loader's RecyclerView in three steps. It enables the
 * pull-to-refresh gesture only while the first row sits fully at the top. In automatic mode it
 * asks for the next page when a downward scroll nears the end. For button type 0 it shows or hides
 * the floating button. The caller's scroll listener is called last.
 */
package com.lornenia.extranet.android.view.components.recycler;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import com.lornenia.extranet.android.view.components.ui.FabHelper;

class ScrollHandler extends RecyclerView.OnScrollListener {

    final RecyclerLoaderView loader;

    ScrollHandler(RecyclerLoaderView loader) {
        this.loader = loader;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // El Scrolling se dirige hacia arriba (no hacia abajo)
        boolean movingUp = dy <= 0;

        // Habilita o des-habilita el gesto de RefreshLayout cuando se llega al inicio del contenido del RecyclerView
        boolean topReachedPartialAndFull, topReached;

        // With no adapter or no rows, refresh is disabled. The first row must be both the first
        // visible position and flush with the top, so a partly scrolled first row still blocks the
        // gesture.
        if (loader.recyclerView != null && loader.layoutManager != null && loader.adapter != null && loader.adapter.getItemCount() > 0) {
            topReachedPartialAndFull = loader.layoutManager.findFirstVisibleItemPosition() == 0;
            topReached = loader.layoutManager.getChildAt(0).getTop() == 0;
            topReachedPartialAndFull = topReachedPartialAndFull && topReached;

        } else {
            topReachedPartialAndFull = false;
        }

        loader.setEnabled(topReachedPartialAndFull);

        if (!loader.endReached) {
            // Si se está usando el Load Mode automático y el RecyclerView aún tiene más páginas disponibles
            if (loader.loadMode.equals(RecyclerLoaderView.LoadMode.AUTOMATIC)) {
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // Example: 20 rows, 6 children on screen, first visible 12, threshold 2: 20-6=14
                // <= 12+2, so the next page loads. A maxPageCount of -1 means no page cap.
                if ((loader.maxPageCount == -1 || loader.loadedPageCount < loader.maxPageCount) &&
                        !movingUp && !loader.loading &&
                        (totalItemCount - visibleItemCount) <= loader.layoutManager.findFirstVisibleItemPosition() + loader.loadThreshold) {
                    // Skipped in the layout editor preview, where isInEditMode is true.
                    if (!loader.isInEditMode()) {
                        loader.loadNextPage(true);
                    }
                }
            }
        }

        if (loader.floatingButton != null) {
            switch (loader.floatingButtonType) {
                // Type 0 shows the button once the first row has scrolled fully out of view and
                // hides it when that row returns.
                case 0:
                    // Si el primer item visible en el RecyclerView no es el primer item (offset > 0) mostrar el FAB
                    if (loader.layoutManager.findFirstVisibleItemPosition() > 0) {
                        FabHelper.setFabVisibility(loader.floatingButton, FloatingActionButton.VISIBLE);
                        FabHelper.animateFabVisibility(loader.floatingButton, true);
                    } else {
                        FabHelper.animateFabVisibility(loader.floatingButton, false);
                    }
                    break;
                default:
                    break;
            }
        }

        if (loader.onScrollListener != null) {
            loader.onScrollListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
