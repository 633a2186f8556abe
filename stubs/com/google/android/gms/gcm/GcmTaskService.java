// Stand-in for Google Play services (gcm): the Play services program, which runs scheduled tasks, is not on this
// machine and gcm is not served. The host's part takes a task from GcmNetworkManager and calls onRunTask.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    /** @return 0 when the task is done */
    public abstract int onRunTask(TaskParams params);

    /** Called after the schedule was lost (an app update); the service schedules its tasks again. */
    public void onInitializeTasks() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
