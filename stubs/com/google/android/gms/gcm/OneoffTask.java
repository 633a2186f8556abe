// Stand-in for Google Play services (gcm): the Play services program is not on this machine and gcm is not served.
// A task to run once, inside a window of seconds from the time it is scheduled.
package com.google.android.gms.gcm;

public class OneoffTask {

    private final Class<? extends GcmTaskService> service;
    private final String tag;
    private final long windowStart;
    private final long windowEnd;
    private final int requiredNetwork;
    private final boolean requiresCharging;
    private final boolean updateCurrent;

    OneoffTask(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        windowStart = builder.windowStart;
        windowEnd = builder.windowEnd;
        requiredNetwork = builder.requiredNetwork;
        requiresCharging = builder.requiresCharging;
        updateCurrent = builder.updateCurrent;
    }

    public Class<? extends GcmTaskService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    /** Seconds from scheduling. */
    public long getWindowStart() {
        return windowStart;
    }

    /** Seconds from scheduling. */
    public long getWindowEnd() {
        return windowEnd;
    }

    /** 0: a connected network. */
    public int getRequiredNetwork() {
        return requiredNetwork;
    }

    public boolean getRequiresCharging() {
        return requiresCharging;
    }

    /** Whether it replaces a scheduled task with the same tag. */
    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public static class Builder {
        Class<? extends GcmTaskService> service;
        String tag;
        long windowStart;
        long windowEnd;
        int requiredNetwork;
        boolean requiresCharging;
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
            windowStart = windowStartDelaySeconds;
            windowEnd = windowEndDelaySeconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            requiredNetwork = requiredNetworkState;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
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
