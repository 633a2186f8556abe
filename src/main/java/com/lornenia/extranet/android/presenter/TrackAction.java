/*
 * Final step of the analytics pipeline: for each tracker that passed the filter, it builds a new
 * TrackEvent from the stored type and Bundle and hands it to that tracker.
 */
package com.lornenia.extranet.android.presenter;

import android.os.Bundle;

import com.lornenia.extranet.android.presenter.filter.EventTracker;
import com.lornenia.extranet.android.presenter.filter.EventType;
import com.lornenia.extranet.android.presenter.filter.TrackEvent;

import rx.functions.Action1;

final class TrackAction implements Action1 {
    final EventType tracker;
    final Bundle bundle;

    TrackAction(EventType tracker, Bundle bundle) {
        this.tracker = tracker;
        this.bundle = bundle;
    }

    public void track(EventTracker eventTracker) {
        eventTracker.track(new TrackEvent(this.tracker, this.bundle));
    }

    @Override
    public void call(Object o) {
        // Raw Action1, so the item is cast; every tracker receives events sharing the same Bundle.
        track((EventTracker) o);
    }
}
