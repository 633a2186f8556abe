package com.lornenia.extranet.android.view.click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener implementation that filters/debounces repeated and fast paced clicks.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Starting at 0 lets the first click through. State is per instance, so views that share one
     * listener share one window.
     */
    private long lastClickTime = 0;

    protected abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime ignores wall-clock changes. Clicks less than 1000 ms after the last
        // accepted one are dropped.
        if ((SystemClock.elapsedRealtime() - lastClickTime) >= 1000) {
            lastClickTime = SystemClock.elapsedRealtime();
            onDebouncedClick(v);
        }
    }
}
