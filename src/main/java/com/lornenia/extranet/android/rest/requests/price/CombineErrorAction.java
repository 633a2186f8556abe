/*
 * Error hook that RoomRatePlansRequest attaches with doOnError to its zipped stream; each error is
 * logged as one fixed warning under a fixed tag and still reaches the subscriber.
 */
package com.lornenia.extranet.android.rest.requests.price;

import com.lornenia.extranet.android.util.log.AppLog;

import rx.functions.Action1;

class CombineErrorAction implements Action1<Throwable> {
    final RoomRatePlansRequest request;

    CombineErrorAction(RoomRatePlansRequest request) {
        this.request = request;
    }

    public void logCombineError(Throwable error) {
        AppLog.logWarning("RoomRate Request", "Combining responses error");
    }

    @Override
    public void call(Throwable throwable) {
        logCombineError(throwable);
    }
}
