package com.lornenia.extranet.android.tracking.gtm;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.lornenia.extranet.android.util.log.AppLog;

/**
 * Callback that processes container loading.
 */
class ContainerLoadCallback implements ResultCallback<ContainerHolder>{
    final GtmTracker tracker;

    /**
     * Keeps the tracker that started the container loading.
     * @param tracker The tracker that loads the container.
     */
    ContainerLoadCallback(GtmTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public void onResult(ContainerHolder result) {
        // The refresher gets the result even when loading fails.
        ContainerRefresher.setContainer(result);
        GtmTracker.container = result.getContainer();
        // On failure containerReady stays false and events keep queuing.
        if (!result.getStatus().isSuccess()) {
            AppLog.logWarning(GtmTracker.TAG, "GTMTracker: onResult -> Failure loading container!");
            return;
        }

        ContainerRefresher.setContainer(result);
        result.setContainerAvailableListener(new FunctionCallback(this));
        // From now on the next track() call flushes the queue before pushing its own event.
        GtmTracker.containerReady = true;
    }
}
