/*
 * Success callback for the daily request: it shows the notifications built from the returned list,
 * then books the next run.
 */
package com.lornenia.extranet.android.util.broadcasts;

import com.lornenia.extranet.android.model.users.UserDailyNotification;

import java.util.List;

import rx.functions.Action1;

class DailyUpdateSuccessAction implements Action1<List<UserDailyNotification>> {

    final DailyUpdadeTask task;

    DailyUpdateSuccessAction(DailyUpdadeTask task) {
        this.task = task;
    }

    @Override
    public void call(List<UserDailyNotification> response) {
        task.showDailyNotifications(response);
        // Scheduling comes after display, so an exception while showing would skip it.
        DailyUpdadeTask.scheduleDailyUpdate(task.getApplicationContext());
    }
}
