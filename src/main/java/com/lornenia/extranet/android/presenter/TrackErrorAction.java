/*
 * Error handler of the analytics pipeline; it logs the failure with the stored event type under
 * the Analytics tag.
 */
package com.lornenia.extranet.android.presenter;

import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

final class TrackErrorAction implements Action1 {
    final EventType tracker;

    TrackErrorAction(EventType tracker) {
        this.tracker = tracker;
    }

    public void logError(Throwable t) {
        AppLog.logException(Analytics.tag, "TrackerManager: onError -> Failed to track event " + this.tracker, t);
    }

    @Override
    public void call(Object o) {
        // Raw Action1, so the error is cast to Throwable before logging.
        logError((Throwable) o);
    }
}
