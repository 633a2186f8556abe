/*
 * On a failed daily-update request, books the next daily run anyway, so one failure does not end
 * the cycle.
 */
package com.lornenia.extranet.android.util.broadcasts;

import rx.functions.Action1;

class DailyUpdateErrorAction implements Action1<Throwable> {

    final DailyUpdadeTask task;

    DailyUpdateErrorAction(DailyUpdadeTask task) {
        this.task = task;
    }

    @Override
    public void call(Throwable response) {
        DailyUpdadeTask.scheduleDailyUpdate(task.getApplicationContext());
    }
}
