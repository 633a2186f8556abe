/*
 * Flattening step of the analytics pipeline: turns the one emitted tracker list into a stream
 * emitting each tracker in list order.
 */
package com.lornenia.extranet.android.presenter;

import com.lornenia.extranet.android.presenter.filter.EventTracker;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

final class EventListToObservable implements Func1<ArrayList<EventTracker>, Observable<? extends EventTracker>> {

    @Override
    public Observable<? extends EventTracker> call(ArrayList<EventTracker> trackers) {
        return Observable.from(trackers);
    }
}
