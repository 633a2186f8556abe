package com.lornenia.extranet.android.tracking.gtm;

import com.google.android.gms.common.api.g;
import com.google.android.gms.tagmanager.b_2;
import com.lornenia.extranet.android.util.log.AppLog;

/**
 * Callback that processes container loading.
 */
class ContainerLoadCallback implements g<b_2>{
    final GtmTracker tracker;

    /**
     * Keeps the tracker that started the container loading.
     * @param tracker The tracker that loads the container.
     */
    ContainerLoadCallback(GtmTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public void a(b_2 result) {
        // The refresher gets the result even when loading fails.
        ContainerRefresher.setContainer(result);
        GtmTracker.container = result.c();
        // On failure containerReady stays false and events keep queuing.
        if (!result.b().e()) {
            AppLog.logWarning(GtmTracker.TAG, "GTMTracker: onResult -> Failure loading container!");
            return;
        }

        ContainerRefresher.setContainer(result);
        result.a(new FunctionCallback(this));
        // From now on the next track() call flushes the queue before pushing its own event.
        GtmTracker.containerReady = true;
    }
}
