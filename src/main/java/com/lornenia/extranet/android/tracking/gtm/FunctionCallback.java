/*
 * Listener that, once Tag Manager reports a container available, sets GtmTracker's shared ready
 * flag and then pushes every event queued while loading.
 */
package com.lornenia.extranet.android.tracking.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Callback that processes when the container is ready.
 */
class FunctionCallback implements ContainerHolder.ContainerAvailableListener{

    final ContainerLoadCallback callback;

    FunctionCallback(ContainerLoadCallback parent){
        callback = parent;
    }

    @Override
    public void onContainerAvailable(ContainerHolder container, String functionName) {
        GtmTracker.containerReady = true;
        GtmTracker.processPendingEvents();
    }
}
