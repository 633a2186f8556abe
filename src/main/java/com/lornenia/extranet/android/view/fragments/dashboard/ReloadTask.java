/*
 * Posted by DelayedReloadListener; when run, it triggers the same reload as a swipe on that
 * listener's dashboard fragment.
 */
package com.lornenia.extranet.android.view.fragments.dashboard;

class ReloadTask implements Runnable {
    private final DelayedReloadListener reloadListener;

    ReloadTask(DelayedReloadListener delayedReloadListener) {
        this.reloadListener = delayedReloadListener;
    }

    @Override
    public void run() {
        reloadListener.fragment.onSwipeRefresh();
    }
}
