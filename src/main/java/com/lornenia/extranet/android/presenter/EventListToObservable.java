package com.lornenia.extranet.android.presenter;

import com.lornenia.extranet.android.presenter.filter.EventTracker;

import java.util.ArrayList;

import rx.Observable;

final class EventListToObservable implements rx.c.d<ArrayList<EventTracker>, Observable<? extends EventTracker>> {

    @Override
    public Observable<? extends EventTracker> a(ArrayList<EventTracker> trackers) {
        return Observable.a(trackers);
    }
}
