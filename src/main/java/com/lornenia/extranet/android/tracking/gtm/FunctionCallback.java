package com.lornenia.extranet.android.tracking.gtm;

import com.google.android.gms.tagmanager.b_2;

/**
 * Callback that processes when the container is ready.
 */
class FunctionCallback implements b_2.a_2{

    final ContainerLoadCallback callback;

    FunctionCallback(ContainerLoadCallback parent){
        callback = parent;
    }

    @Override
    public void a(b_2 container, String functionName) {
        // The function name is ignored. Any callback marks the container ready and flushes the
        // queue.
        GtmTracker.containerReady = true;
        GtmTracker.processPendingEvents();
    }
}
