// Stand-in for Google Play services (gcm): the Play services program is not on this machine and gcm is not served.
// A task to run once; its execution window, network and charging needs are taken and not kept, since nothing here
// runs it on its own.
package com.google.android.gms.gcm;

public class OneoffTask {

    private final Class<? extends GcmTaskService> service;
    private final String tag;
    private final boolean updateCurrent;

    OneoffTask(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        updateCurrent = builder.updateCurrent;
    }

    public Class<? extends GcmTaskService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    /** Whether it replaces a scheduled task with the same tag. */
    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public static class Builder {
        Class<? extends GcmTaskService> service;
        String tag;
        boolean updateCurrent;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
