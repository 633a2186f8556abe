// Stand-in for Google Play services (gcm): the Play services program is not on this machine and gcm is not served.
// What a task run is given: the tag of the task being run.
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
