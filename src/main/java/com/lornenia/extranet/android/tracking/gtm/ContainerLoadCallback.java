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
        // On failure (or past the two-second wait) events keep queuing until the holder has a
        // container after all: the listener then marks it ready and flushes the queue.
        if (!result.getStatus().isSuccess()) {
            AppLog.logWarning(GtmTracker.TAG, "GTMTracker: onResult -> Failure loading container!");
            result.setContainerAvailableListener(new FunctionCallback(this));
            return;
        }

        ContainerRefresher.setContainer(result);
        result.setContainerAvailableListener(new FunctionCallback(this));
        // From now on the next track() call flushes the queue before pushing its own event.
        GtmTracker.containerReady = true;
    }
}
