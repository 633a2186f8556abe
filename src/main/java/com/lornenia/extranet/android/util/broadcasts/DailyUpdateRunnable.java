/*
 * The main-thread body of a daily task run. It fires the daily notifications request only when a
 * user is logged in and daily notifications are enabled, and it wires the task's success and error
 * callbacks to that request.
 */
package com.lornenia.extranet.android.util.broadcasts;

import com.lornenia.extranet.android.ExtranetApplication;
import com.lornenia.extranet.android.rest.requests.user.CurrentUserRequest;
import com.lornenia.extranet.android.util.log.AppLog;

class DailyUpdateRunnable implements Runnable {

    final DailyUpdadeTask task;

    DailyUpdateRunnable(DailyUpdadeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.logVerbose(DailyUpdadeTask.TAG, DailyUpdadeTask.TAG + " -> RUNNING DAILY UPDATE TASK");
        if (ExtranetApplication.instance.getComponent().isLoggedIn()) {
            if (ExtranetApplication.instance.getComponent().isNotificationDaily()) {
                ExtranetApplication.instance.checkNetworkAndRun(null, new CurrentUserRequest(), task.createSuccessAction(), task.createErrorAction());
            } else {
                AppLog.logDebug(DailyUpdadeTask.TAG, DailyUpdadeTask.TAG + " -> DAILY NOTIFICATIONS NOT ALLOWED. STOPPING TASK...");
            }
        } else {
            AppLog.logDebug(DailyUpdadeTask.TAG, DailyUpdadeTask.TAG + " -> NO USER LOGGED IN. STOPPING TASK...");
        }
    }
}
