package com.lornenia.extranet.android.presenter;

import com.lornenia.extranet.android.presenter.filter.EventTracker;
import com.lornenia.extranet.android.presenter.filter.EventType;

final class SupportedEventFilter implements rx.c.d<EventTracker, Boolean> {
    final EventType tracker;

    SupportedEventFilter(EventType tracker) {
        this.tracker = tracker;
    }

    @Override
    public Boolean a(EventTracker tracker) {
        return tracker.isSupported(this.tracker);
    }
}
