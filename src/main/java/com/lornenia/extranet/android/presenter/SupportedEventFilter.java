/*
 * Pipeline filter that passes a tracker only when its isSupported accepts the stored event type.
 */
package com.lornenia.extranet.android.presenter;

import com.lornenia.extranet.android.presenter.filter.EventTracker;
import com.lornenia.extranet.android.presenter.filter.EventType;

import rx.functions.Func1;

final class SupportedEventFilter implements Func1<EventTracker, Boolean> {
    final EventType tracker;

    SupportedEventFilter(EventType tracker) {
        this.tracker = tracker;
    }

    @Override
    public Boolean call(EventTracker tracker) {
        // The parameter shadows the field, hence this.tracker for the event type.
        return tracker.isSupported(this.tracker);
    }
}
