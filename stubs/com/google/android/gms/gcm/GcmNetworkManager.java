// Stand-in for Google Play services (gcm): the Play services program, which runs scheduled tasks, is not on this
// machine and gcm is not served. This keeps the scheduled tasks so that the host's part can run them.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GcmNetworkManager {

    private static GcmNetworkManager instance;

    private final Map<String, OneoffTask> tasks = new HashMap<>();

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    /** A task with a tag already scheduled replaces it only when it says so (setUpdateCurrent). */
    public synchronized void schedule(OneoffTask task) {
        if (task.isUpdateCurrent() || !tasks.containsKey(task.getTag())) {
            tasks.put(task.getTag(), task);
        }
    }

    /** For the host's part: the task scheduled under this tag, or null. */
    public synchronized OneoffTask getScheduledTask(String tag) {
        return tasks.get(tag);
    }
}
