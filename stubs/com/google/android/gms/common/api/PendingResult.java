// Stand-in for Google Play services (common.api): the Play services program is not on this machine; the tag-manager
// stand-in hands its results through these types.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * A result that is already there when handed out: its callback is posted to the calling thread's looper (the main
 * looper on a thread without one), so it runs after the caller returns, as a later result would.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** The result is ready, so the time limit is never reached. */
    public void setResultCallback(final ResultCallback<? super R> callback, long time, TimeUnit units) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
